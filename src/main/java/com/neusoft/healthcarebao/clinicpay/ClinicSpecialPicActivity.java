/*
 * Lets the user supply two photos, an insurance card and a special-outpatient approval, by camera
 * or gallery, then submits both with the prescription for an insurance trial-fee check. Tapping
 * either image sets switchType and opens a two-choice sheet. The returned image is compressed to
 * base64, stored in ybk or mtpw and shown scaled in the matching view, with switchType deciding
 * which. Submit requires both strings, disables itself and posts them with caseId, the value extra
 * and prescription fields from the launching intent. It is re-enabled when the request finishes,
 * and a success with data closes the screen with result 101.
 */
package com.neusoft.healthcarebao.clinicpay;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Message;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.neusoft.healthcarebao.EncryptAndDecrypt;
import com.neusoft.healthcarebao.HealthcarebaoNetworkActivity;
import com.neusoft.healthcarebao.cloudclinic.PalmhostpitalHttpClient;
import com.neusoft.healthcarebao.network.http.BaseJsonHttpResponseHandler;
import com.neusoft.healthcarebao.network.http.RequestParams;
import com.neusoft.healthcarebao.service.NetworkException;
import com.neusoft.healthcarebao.util.AppUtil;
import com.neusoft.healthcarebao.util.PhotoUtils;
import com.neusoft.healthcarebao.zszl.dto.PrescriptionDto;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.ActionBar;
import com.neusoft.widget.ActionSheet;
import com.neusoft.widget.MyProgressDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;

import org.apache.http.Header;

/**
 * 门诊慢病疾病类型医保额度和门特批文上传界面
 * 
 */
public class ClinicSpecialPicActivity extends HealthcarebaoNetworkActivity implements OnClickListener {
    /**
     * Request codes for the camera and storage permission prompts. onRequestPermissionsResult
     * matches on them to retry takePhoto.
     */
    private final static int REQUEST_CAMERA_STATE = 0x3e9;
    private final static int REQUEST_STORAGE_STATE = 0x3ea;
    /**
     * Activity-result code for a camera capture; PICTURE_REQUEST below is the one for a gallery
     * pick.
     */
    private static final int PHOTO_REQUEST = 100;
    private ImageView medicare_card, clinic_special_approval;
    private PrescriptionDto prescription; // 处方
    private String caseId;
    private String value;
    private MyProgressDialog progressDialog;
    private ActionSheet actionSheet;
    /**
     * 0 sends the next image to the insurance card and any other value sends it to the approval.
     * It stays -1 until an image view is tapped.
     */
    private int switchType = -1;
    private Uri imageUri;
    /**
     * Camera output file, named once when the activity is constructed from the thread's CPU time,
     * so every capture in this instance writes to the same path.
     */
    private File fileUri = new File(Environment.getExternalStorageDirectory().getPath() + "/"+SystemClock.currentThreadTimeMillis()+".jpg");
    private static final int PICTURE_REQUEST = 120; // 选择图片请求值
    private Button btn_pic_submit;
    private View line;
    /**
     * Base64 JPEG for each chosen image. Both stay null until chosen, and submit is refused while
     * either is null.
     */
    private String ybk = null, mtpw = null;

    @Override
    protected int onGetLayout() {
        return R.layout.activity_clinic_special_pic;
    }

    @Override
    protected void onInit() {
        medicare_card = (ImageView) findViewById(R.id.medicare_card);
        clinic_special_approval = (ImageView) findViewById(R.id.clinic_special_approval);
        btn_pic_submit = (Button) findViewById(R.id.btn_pic_submit);
        line = (View) findViewById(R.id.line);
        line.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        medicare_card.setOnClickListener(this);
        clinic_special_approval.setOnClickListener(this);
        btn_pic_submit.setOnClickListener(this);
        caseId = getIntent().getStringExtra("caseId");
        value = getIntent().getStringExtra("value");
        prescription = (PrescriptionDto) getIntent().getSerializableExtra("prescription");
        initActionBar();

    }

    @Override
    protected void onLoadData() throws NetworkException {

    }

    @Override
    protected void onHandleMessage(Message msg) {

    }

    private void initActionBar() {
        ActionBar actionBar = (ActionBar) findViewById(R.id.ab_title);
        actionBar.setTitle(R.string.upload_clinic_pic);
        actionBar.setShowHome(true);
        actionBar.setHomeAction(new ActionBar.BackAction() {

            @Override
            public void performAction(View view) {
                finish();
            }
        });
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request codes below write their result into whichever slot switchType selected when
        // the sheet was opened.
        switch (requestCode) {
            case PHOTO_REQUEST:

                Uri uri = null;
                Bitmap bitmap = null;
                if (data != null && resultCode == RESULT_OK) {
                    uri = imageUri;
                }

                // The camera result is read back from imageUri, the file handed to the camera,
                // rather than from the returned intent, since a capture given an output URI may
                // return no data.
                if (resultCode == RESULT_OK && imageUri != null) {
                    try {
                        bitmap = BitmapFactory
                                .decodeStream(ClinicSpecialPicActivity.this.getContentResolver().openInputStream(
                                        imageUri));
                        // The full-size bitmap is encoded before zoomImg shrinks it, so the upload
                        // keeps the captured resolution and only the preview is scaled.
                        String base64Pic = compressImage(bitmap);
                        // Both targets are scaled to medicare_card's size, so the two previews
                        // match in size.
                        bitmap = zoomImg(bitmap, medicare_card.getWidth(), medicare_card.getHeight()); // 根据控件大小缩放图片
                        if (switchType == 0) {
                            ybk = base64Pic;
                            medicare_card.setImageBitmap(bitmap);

                        } else {
                            mtpw = base64Pic;
                            clinic_special_approval.setImageBitmap(bitmap);
                        }
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                }

                break;
            case PICTURE_REQUEST:
                Uri selectedImage = null;
                if (data != null && resultCode == RESULT_OK) {
                    selectedImage = data.getData();
                }
                // First tries the file path from MediaStore's DATA column. If no row, no path or
                // an unreadable file comes back, it decodes directly from the content URI instead.
                if (selectedImage != null) {
                    String[] filePathColumn = { MediaStore.Images.Media.DATA };
                    Cursor cursor = this.getContentResolver().query(selectedImage, filePathColumn, null, null, null);
                    String imagePath = null;
                    if (cursor != null) {
                        if (cursor.moveToFirst()) {
                            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                            imagePath = cursor.getString(columnIndex);
                        }
                        cursor.close();
                    }
                    if (imagePath != null && new File(imagePath).canRead()) {
                        showImage(imagePath);
                    } else {
                        try {
                            showImage(BitmapFactory.decodeStream(getContentResolver().openInputStream(selectedImage)));
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
        }
    }

    private void showImage(String imaePath) {
        showImage(BitmapFactory.decodeFile(imaePath));
    }

    /**
     * Shared by both gallery paths. A null bitmap from a failed decode is ignored, which leaves
     * any earlier choice for that slot in place.
     */
    private void showImage(Bitmap bm) {
        if (bm == null) {
            return;
        }
        String base64Pic = compressImage(bm);
        bm = zoomImg(bm, medicare_card.getWidth(), medicare_card.getHeight()); // 根据控件大小缩放图片
        if (switchType == 0) {
            ybk = base64Pic;
            medicare_card.setImageBitmap(bm);
        } else {
            mtpw = base64Pic;
            clinic_special_approval.setImageBitmap(bm);
        }
    }

    /**
     * 将图片缩放到指定宽高
     * 
     * @param bm
     * @param newWidth
     * @param newHeight
     * @return Bitmap 返回缩放后的图片
     */
    public Bitmap zoomImg(Bitmap bm, int newWidth, int newHeight) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        // Each axis is scaled on its own, so the aspect ratio is not kept. For example, a
        // 4000x3000 photo into a 400x200 view uses factors 0.1 and about 0.067 and yields 400x200.
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap newbm = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
        return newbm;
    }

    /**
     * The sheet does not record which image it is for; onClick sets switchType before showing it,
     * and the chosen action reads it when the result returns.
     */
    public void showIosDialog() {
        actionSheet = new ActionSheet.DialogBuilder(this).addSheet("拍照", new OnClickListener() {
            @Override
            public void onClick(View v) {
                actionSheet.dismiss();
                takePhoto();
            }
        }).addSheet("从相册选择", new OnClickListener() {
            @Override
            public void onClick(View v) {
                actionSheet.dismiss();
                takePicture();
            }
        }).addCancelListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                actionSheet.dismiss();
            }
        }).create();
    }

    /**
     * Asks for one permission at a time, camera first and then storage. Each grant re-enters this
     * method, which then asks for the next permission or starts the camera. A denial ends the flow
     * without a message.
     */
    private void takePhoto() {
        // 检查权限
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_STATE);
        } else if (ActivityCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE_STATE);
        } else {
            // 进行拍照

            imageUri = Uri.fromFile(fileUri);
            // 兼容android 7.0 使用共享文件的形式
            if (Build.VERSION.SDK_INT >= 24) {
                imageUri = FileProvider.getUriForFile(this, getPackageName()+".fileprovider", fileUri);
            }
            PhotoUtils.takePicture(this, imageUri, PHOTO_REQUEST);
        }
    }

    private void takePicture() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, PICTURE_REQUEST);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a single granted result retries. Any other outcome leaves the user to tap the image
        // again.
        if (requestCode == REQUEST_CAMERA_STATE) {
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                takePhoto();
            }
        }
        if (requestCode == REQUEST_STORAGE_STATE) {
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                takePhoto();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.medicare_card:
                switchType = 0;
                showIosDialog();
                break;
            case R.id.clinic_special_approval:
                switchType = 1;
                showIosDialog();
                break;
            case R.id.btn_pic_submit:
                // The card is checked before the approval, so when both are missing only the card
                // prompt shows.
                if (ybk == null) {
                    Toast.makeText(ClinicSpecialPicActivity.this, "请上传医保卡", Toast.LENGTH_SHORT).show();
                } else {
                    if (mtpw == null) {
                        Toast.makeText(ClinicSpecialPicActivity.this, "请上传门特批文", Toast.LENGTH_SHORT).show();
                    } else {
                        // Disabled before sending so repeat taps cannot post twice; onFinish turns
                        // it back on whether the request succeeds or fails.
                        btn_pic_submit.setClickable(false);
                        SITrialFee();
                    }
                }
                break;

        }
    }

    private void SITrialFee() {
        String timeStamp = String.valueOf(AppUtil.GetTimeStamp());
        String token = AppUtil.getAppCode();

        // The signature is the MD5 of the app code plus the same timestamp placed in the query
        // string, so both must come from this one call.
        String sig = EncryptAndDecrypt.MD5(token + timeStamp);

        // 接口方法名
        String url = "/Insurance/SITrialFee?token=" + app.getToken() + "&timeStamp=" + timeStamp + "&sig=" + sig;

        RequestParams params = new RequestParams();

        // Form fields: the patient number from caseId, visit id, prescription id and total cost
        // from the prescription, a fixed PactCode, the value extra as illType, and both base64
        // images.
        params.put("PatNo", caseId);
        params.put("ClinicID", prescription.getVisitUid());
        params.put("RecipeNo", prescription.getPrescriptionId());
        params.put("TotCost", prescription.getOrderTotalCost());
        params.put("PactCode", "201");
        params.put("illType", value);
        params.put("InsuranceCard", ybk);
        params.put("SpecialCmt", mtpw);

        PalmhostpitalHttpClient.postNoBaseUrl(this, app.getServerUrl() + url, params, new BaseJsonHttpResponseHandler<SITrialFeeResp>() {

            @Override
            public void onStart() {
                showLoading();
            }
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, SITrialFeeResp response) {
                hideLoading();
                // Only msgCode 0 with non-null data counts as success. msgCode 0 without data
                // shows a generic error, and any other code shows the server's own message.
                if (response.getMsgCode() == 0) {
                    if (response.getData() != null) {
                        setResult(101);
                        Toast.makeText(ClinicSpecialPicActivity.this, "已成功提交审核", Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        Toast.makeText(ClinicSpecialPicActivity.this, "返回信息有误", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(ClinicSpecialPicActivity.this, response.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData,
                    SITrialFeeResp errorResponse) {
                // A failed request only closes the dialog and shows no message; onFinish still
                // re-enables submit.
                hideLoading();
            }

            @Override
            protected SITrialFeeResp parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                SITrialFeeResp CheckOutDTO;
                ObjectMapper mapper = new ObjectMapper();
                JsonParser jp = new JsonFactory().createParser(rawJsonData);
                CheckOutDTO = mapper.readValues(jp, com.neusoft.healthcarebao.clinicpay.SITrialFeeResp.class).next();
                return CheckOutDTO;
            }

            // 网络请求结束后调用
            @Override
            public void onFinish() {
                super.onFinish();
                btn_pic_submit.setClickable(true);
            }
        });
    }
    private void showLoading() {
        progressDialog = MyProgressDialog.show(ClinicSpecialPicActivity.this,
                "请稍候...");
    }

    /**
     * The reference is cleared after dismissing, so a second call does nothing. Any exception from
     * dismiss is logged and dropped.
     */
    private void hideLoading() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        } catch (Exception e) {
            Log.e("", "e" + e);
        }
    }
    /**
     * 压缩图片（质量压缩）
     * 
     * @param image
     */
    public static String compressImage(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);// 质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
        int options = 100;
        while (baos.toByteArray().length / 1024 > 1000) { // 循环判断如果压缩后图片是否大于1M,大于继续压缩
            baos.reset();// 重置baos即清空baos
            options -= 10;// 每次都减少10
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
        }
        byte[] bytes = baos.toByteArray();
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }

}
