/*
 * Binds string-keyed maps to inflated rows by pairing each key in from with the view id at the
 * same index in to. An image view loads its value through Universal Image Loader when the value
 * contains an http or https scheme; otherwise the value is shown only if it is a Bitmap. A text
 * view shows the value's text, or is hidden when the value is null. Tapping a bound image opens
 * FavoritedDocActivity for the row's "Dto" entry through getDoctorInfo. Options and the fade-in
 * listener are built once per adapter and shared by its rows.
 */
package com.neusoft.widget;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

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

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ImageAdapter1 extends BaseAdapter {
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
	private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

	// 构造函数
	public ImageAdapter1(Activity context1, List<Map<String, Object>> list1,
						 int itemView, String[] from1, int[] to1) {
		this.context = context1;
		this.list = list1;
		this.from = from1;
		this.to = to1;
		this.itemView = itemView;

		// Square corners come from RoundedBitmapDisplayer(0). The wait, network_erro and nothing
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
		// Returned as null when from, to or context is null.
		View view = null;
		final int p = position;

		if (from != null && to != null && context != null) {
			LayoutInflater flater = context.getLayoutInflater();
			// A fresh row is inflated each call, so earlier bindings never carry over.
			view = flater.inflate(itemView, null);

			// to must hold at least as many ids as from has keys. Ids absent from the layout give
			// null and are skipped.
			for (int i = 0; i < from.length; i++) {
				View v = view.findViewById(to[i]);

				if (v instanceof ImageView) {
					final ImageView imageView = (ImageView) v;
					imageView.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View view) {
							// Looked up when tapped, so it reflects the map at position p at that
							// moment.
							Object o = (Object) list.get(p).get("Dto");
							if(o instanceof DocDto){
								getDoctorInfo((DocDto)o);
							}else if(o instanceof FavoriteDocDto){
								DocDto docDto = new DocDto();
								FavoriteDocDto dto = (FavoriteDocDto)o;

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
					}else {
						// 转换Bitmap
						Object data = list.get(p).get(from[i]);
						// A String such as a local path ends up here and leaves the image as
						// inflated.
						if (data != null && data instanceof Bitmap) {
							Bitmap bit = (Bitmap) data;
							imageView.setImageBitmap(bit);
						}
					}
				} else if (v instanceof TextView) {
					TextView text = (TextView) view.findViewById(to[i]);
					Object data = list.get(p).get(from[i]);
					if (data == null) {
						// INVISIBLE keeps the slot's space, so rows keep the same shape when a
						// value is absent.
						v.setVisibility(View.INVISIBLE);
						text.setText("");
					} else {
						text.setText(data.toString());
					}
				}
			}
		}
		return view;
	}
	/**
	 * The extra is keyed "FavoriteDocDto" but carries a DocDto, so the target must read it under
	 * that name.
	 */
	protected void getDoctorInfo(DocDto docDto){
		Intent intent = new Intent(context, FavoritedDocActivity.class);
		intent.putExtra("FavoriteDocDto", docDto);
		context.startActivity(intent);
	}


	@Override
	public int getCount() {
		// A null list gives zero rows.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list == null ? null : list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Fades an image in over 300 ms only on the first completed load of its URI within this
	 * adapter, tracked in a synchronized list that only grows.
	 */
	private static class AnimateFirstDisplayListener extends
			SimpleImageLoadingListener {

		final List<String> displayedImages = Collections
				.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view,
									  Bitmap loadedImage) {
			// No bitmap means no animation and no record.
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
