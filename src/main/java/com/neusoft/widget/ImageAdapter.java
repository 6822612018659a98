/*
 * Binds a list of string-keyed maps to inflated row layouts, copying the value under each key in
 * from into the view whose id sits at the same index in to. Image views get one of four things,
 * chosen by the value and the row's "ImageType" entry: a network picture through Universal Image
 * Loader, a bundled avatar picked by code, a Bitmap, or a Glide load. Text views get the value's
 * text, colored by key and content. Tapping a bound image reads the row's "Dto" entry and opens
 * FavoritedDocActivity with it through getDoctorInfo. One options object and one fade-in listener
 * are built per adapter and shared by its rows.
 */
package com.neusoft.widget;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.neusoft.healthcarebao.professional.FavoritedDocActivity;
import com.neusoft.healthcarebao.zszl.dto.DocDto;
import com.neusoft.healthcarebao.zszl.dto.FavoriteDocDto;
import com.neusoft.sysucc.app.patient.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.umeng.socialize.utils.Log;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ImageAdapter extends BaseAdapter {
	// 私有变量Context
	private Activity context;
	// 私有变量List
	private List<Map<String, Object>> list;
	// 私有变量Form
	private String[] from;
	// 私有变量To
	private int[] to;
	// 项目风格
	private int itemView;

	/**
	 * 加载图片工具
	 */
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions options;;
	/**
	 * One listener per adapter, so its record of already shown URIs spans all rows of this
	 * adapter.
	 */
	private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

	// 构造函数
	public ImageAdapter(Activity context1, List<Map<String, Object>> list1,
						int itemView, String[] from1, int[] to1) {
		this.context = context1;
		this.list = list1;
		this.from = from1;
		this.to = to1;
		this.itemView = itemView;

		// RoundedBitmapDisplayer(0) gives square corners. The wait, network_erro and nothing
		// drawables cover loading, an empty URI and a failed load, and results are cached in
		// memory and on disk.
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.wait)
				.showImageForEmptyUri(R.drawable.network_erro)
				.showImageOnFail(R.drawable.nothing).cacheInMemory(true)
				.cacheOnDisc(true)
				.displayer(new RoundedBitmapDisplayer(0))
				.build();

	}

	// 实现basead方法
	// 在这里是项目布局的子组件
	public View getView(int position, View convertView, ViewGroup parent) {
		// Stays null, and is returned as null, when from, to or context is null.
		View view = null;
		final int p = position;

		if (from != null && to != null && context != null) {
			LayoutInflater flater = context.getLayoutInflater();
			// A new row is inflated on each call and convertView is not used, so no binding from
			// an earlier row carries over and nothing needs resetting.
			view = flater.inflate(itemView, null);

			// Keys and ids are paired by index, so to needs at least as many entries as from. An
			// id not found in the layout gives null, which matches neither branch and is skipped.
			for (int i = 0; i < from.length; i++) {
				View v = view.findViewById(to[i]);

				if (v instanceof ImageView) {
					final ImageView imageView = (ImageView) v;
					imageView.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View view) {
							// Read at tap time rather than bind time, so it sees whatever map is
							// at position p when the image is tapped.
							Object o = (Object) list.get(p).get("Dto");
							// A DocDto is passed straight on. A FavoriteDocDto is copied field by
							// field into a new DocDto because getDoctorInfo takes a DocDto. Any
							// other type, or null, does nothing.
							if (o instanceof DocDto) {
								Log.e("devlog", "o instanceof DocDto");
								getDoctorInfo((DocDto) o);

							} else if (o instanceof FavoriteDocDto) {
								Log.e("devlog", "o instanceof FavoriteDocDto");
								DocDto docDto = new DocDto();
								FavoriteDocDto dto = (FavoriteDocDto) o;

								docDto.setAppid(dto.getAppid());
								docDto.setDeptId(dto.getDeptId());
								docDto.setDeptName(dto.getDeptName());
								docDto.setId(dto.getId());
								docDto.setImageUrl(dto.getImageUrl());
								docDto.setMemo(dto.getMemo());
								docDto.setName(dto.getName());
								docDto.setRankName(dto.getRankName());
								docDto.setSpecialty(dto.getSpecialty());

								getDoctorInfo(docDto);
							}
						}
					});
					// 网络图片地址用ImageLoader加载
					if (list.get(p).get(from[i]) != null
							&& (list.get(p).get(from[i]).toString()
							.toLowerCase().contains("http://")
							|| list.get(p).get(from[i]).toString()
							.toLowerCase().contains("https://"))) {
						try {

							imageLoader.displayImage(list.get(p)
											.get(from[i]).toString(), imageView,
									options, animateFirstListener);

						} catch (Exception e) {
						}
					} else if (list.get(p).get("ImageType") != null
							&& list.get(p).get("ImageType").equals("0")) {

						// Under "ImageType" "0", the values "1" to "8" select bundled head
						// drawables; for example "6" shows head_middle_aged_person_female. Because
						// equals is used, only String entries match, so "0" stored as an Integer
						// skips this whole branch.
						if (list.get(p).get(from[i]) != null
								&& list.get(p).get(from[i]).toString()
								.equals("1")) {
							imageView.setImageResource(R.drawable.head_boy);
						} else if (list.get(p).get(from[i]) != null
								&& list.get(p).get(from[i]).toString()
								.equals("2")) {
							imageView.setImageResource(R.drawable.head_girl);
						} else if (list.get(p).get(from[i]) != null
								&& list.get(p).get(from[i]).toString()
								.equals("3")) {
							imageView
									.setImageResource(R.drawable.head_puber_female);
						} else if (list.get(p).get(from[i]) != null
								&& list.get(p).get(from[i]).toString()
								.equals("4")) {
							imageView
									.setImageResource(R.drawable.head_puber_male);
						} else if (list.get(p).get(from[i]) != null
								&& list.get(p).get(from[i]).toString()
								.equals("5")) {
							imageView
									.setImageResource(R.drawable.head_middle_aged_person_male);
						} else if (list.get(p).get(from[i]) != null
								&& list.get(p).get(from[i]).toString()
								.equals("6")) {
							imageView
									.setImageResource(R.drawable.head_middle_aged_person_female);
						} else if (list.get(p).get(from[i]) != null
								&& list.get(p).get(from[i]).toString()
								.equals("7")) {
							imageView.setImageResource(R.drawable.head_aged_male);
						} else if (list.get(p).get(from[i]) != null
								&& list.get(p).get(from[i]).toString()
								.equals("8")) {
							imageView
									.setImageResource(R.drawable.head_aged_female);
						} else if (list.get(p).get(from[i]) != null
								&& !TextUtils.isEmpty(list.get(p).get(from[i])
								.toString())) {
							// 转换Bitmap
							Object data = list.get(p).get(from[i]);
							// A non-empty value that is not one of the codes is shown only if it
							// is a Bitmap. A String such as "9" leaves the image as inflated.
							if (data != null && data instanceof Bitmap) {
								Bitmap bit = (Bitmap) data;
								imageView.setImageBitmap(bit);
							}
						} else if (list.get(p).get("Gender") != null
								&& list.get(p).get("Gender").equals("1")) {
							// Reached when the value is null or its text is empty. "Gender" "1"
							// gives head_puber_male, and anything else, null included, gives
							// head_puber_female.
							imageView
									.setImageResource(R.drawable.head_puber_male);
						} else {
							imageView
									.setImageResource(R.drawable.head_puber_female);
						}
					}else if (list.get(p).get("ImageType") != null
							&& list.get(p).get("ImageType").equals("1")) {
						try {
							// For "ImageType" "1" the picture comes from the row's "ImageUrl"
							// entry, not from the from[i] key.
							Glide.with(context)
									.load(list.get(p).get("ImageUrl"))
									.into(imageView);
						} catch (Exception e) {
						}
					}
				} else if (v instanceof TextView) {
					TextView text = (TextView) view.findViewById(to[i]);
					Object data = list.get(p).get(from[i]);
					if (data == null) {
						// INVISIBLE keeps the view's space, unlike GONE, so the row keeps its
						// shape when a value is missing.
						v.setVisibility(View.INVISIBLE);
						text.setText("");
					} else {
						// 设置颜色并显示不同的颜色
						if ("onlineState".equals(from[i])) {
							// Only the "onlineState" key gets status colors: 隐身 is gray, 离线 is
							// red, and any other value is green.
							if ("隐身".equals(data)) {
								text.setTextColor(context.getResources().getColor(
										R.color.gray));
							} else if ("离线".equals(data)) {
								text.setTextColor(context.getResources().getColor(
										R.color.red));
							} else {
								text.setTextColor(context.getResources().getColor(
										com.lorritec.newask.R.color.title_color_green));
							}
						} else {
							// For other keys the two listed notice strings turn red and all other
							// text turns black. Since equals is used, only String values can
							// match.
							if ("该医生有停诊信息".equals(data) || "该医生有特需门诊".equals(data)) {
								text.setTextColor(context.getResources().getColor(
										R.color.red));
							} else {
								text.setTextColor(context.getResources().getColor(
										com.lorritec.newask.R.color.black));
							}
						}

						// Any non-null value is shown through toString, so numbers and other
						// objects display too.
						text.setText(data.toString());
					}
				}
			}
		}
		return view;
	}

	/**
	 * The extra is keyed "FavoriteDocDto" even though it holds a DocDto, so the started activity
	 * must read it under that name.
	 */
	protected void getDoctorInfo(DocDto docDto) {
		Intent intent = new Intent(context, FavoritedDocActivity.class);
		intent.putExtra("FavoriteDocDto", docDto);
		context.startActivity(intent);
	}


	@Override
	public int getCount() {
		// A null list counts as empty, so no rows are shown.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list == null ? null : list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are plain positions, so they change whenever rows are inserted or removed.
		return position;
	}

	/**
	 * Fades an image in over 300 ms the first time its URI finishes loading in this adapter. Later
	 * loads of the same URI appear without animation.
	 */
	private static class AnimateFirstDisplayListener extends
			SimpleImageLoadingListener {

		/**
		 * A synchronized list of URIs already faded in. It only grows, with one entry per distinct
		 * URI.
		 */
		final List<String> displayedImages = Collections
				.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view,
									  Bitmap loadedImage) {
			// A null bitmap means nothing loaded, so there is no animation and no record.
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
					FadeInBitmapDisplayer.animate(imageView, 300);
					displayedImages.add(imageUri);
				}
			}
		}
	}

}
