/*
 * Binds doctor rows to inflated layouts; each row is a string-keyed map holding a RegDocDto under
 * "Dto". Keys in from are paired with view ids at the same index in to. Before the per-key pass,
 * the row's remaining count and add-point flag decide whether an arrow or an add-point button
 * shows. Tapping that button opens the family member picker and records the row in selectPostion.
 * Image values load through Universal Image Loader with strongly rounded corners, or are set
 * directly when they are Bitmaps, and text values are colored by key and content.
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

import com.neusoft.healthcarebao.appuser.SelectFamilyMember;
import com.neusoft.healthcarebao.professional.FavoritedDocActivity;
import com.neusoft.healthcarebao.zszl.dto.DocDto;
import com.neusoft.healthcarebao.zszl.dto.FavoriteDocDto;
import com.neusoft.healthcarebao.zszl.dto.RegDocDto;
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

public class ImageAdapter2 extends BaseAdapter {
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
	public ImageAdapter2(Activity context1, List<Map<String, Object>> list1,
						 int itemView, String[] from1, int[] to1) {
		this.context = context1;
		this.list = list1;
		this.from = from1;
		this.to = to1;
		this.itemView = itemView;

		// RoundedBitmapDisplayer(360) rounds corners with a 360-pixel radius. The stub, empty-URI
		// and failure drawables and the memory and disk caching apply as usual.
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.wait)
				.showImageForEmptyUri(R.drawable.network_erro)
				.showImageOnFail(R.drawable.nothing).cacheInMemory(true)
				.cacheOnDisc(true)
				.displayer(new RoundedBitmapDisplayer(360))
				.build();

	}

	/**
	 * -1 means no add-point button has been tapped yet. It holds the last tapped row's position
	 * until the next tap or a setSelectPostion call.
	 */
	public int selectPostion = -1;

	public int getSelectPostion() {
		return selectPostion;
	}

	public void setSelectPostion(int selectPostion) {
		this.selectPostion = selectPostion;
	}

	// 实现basead方法
	// 在这里是项目布局的子组件
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = null;
		final int p = position;

		if (from != null && to != null && context != null) {
			LayoutInflater flater = context.getLayoutInflater();
			view = flater.inflate(itemView, null);
			// Every rendered row must hold a non-null RegDocDto under "Dto". Another type fails
			// the cast, and null fails at getRegRemainder.
			RegDocDto dto = (RegDocDto) list.get(p).get("Dto");
			int regNum = -1;
			try {
				// A null or non-numeric remainder throws NumberFormatException and leaves regNum
				// at -1, which keeps the arrow shown.
				regNum = Integer.parseInt(dto.getRegRemainder());
			} catch (NumberFormatException e) {
			}
			// The item layout must contain iv_arrow and add_point, whatever ids are listed in to.
			ImageView iv_arrow = (ImageView) view.findViewById(R.id.iv_arrow);// 点击
			// 箭头
			TextView add_point = (TextView) view.findViewById(R.id.add_point);
			// Example: remainder "0" with IsAddRegPoint "1" hides the arrow and shows add_point.
			// Remainder "3", or "0" with flag "0", shows the arrow instead.
			if (0 == regNum && "1".equals(dto.getIsAddRegPoint())) {
				// 没有号了 ，显示加积分
				iv_arrow.setVisibility(View.GONE);
				add_point.setVisibility(View.VISIBLE);
				add_point.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// 跳转加积分界面
						SelectFamilyMember.GotoFamilyMember(context, 7777);
						// Set after the picker is launched. It uses the final position parameter,
						// so it records the row this view was built for.
						selectPostion = position;
					}
				});
			}else {
				iv_arrow.setVisibility(View.VISIBLE);
				add_point.setVisibility(View.GONE);
			}

			// to needs at least as many ids as from. Ids absent from the layout give null and are
			// skipped.
			for (int i = 0; i < from.length; i++) {
				View v = view.findViewById(to[i]);

				if (v instanceof ImageView) {
					final ImageView imageView = (ImageView) v;
					imageView.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View view) {
							// Read at tap time. A DocDto is passed on, a FavoriteDocDto is copied
							// into a new DocDto, and anything else is ignored.
							Object o = (Object) list.get(p).get("Dto");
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

							// The scheme test lowercases the value first, so uppercase schemes
							// also load here.
							imageLoader.displayImage(list.get(p)
											.get(from[i]).toString(), imageView,
									options, animateFirstListener);

						} catch (Exception e) {
						}
					}else {
						// 转换Bitmap
						Object data = list.get(p).get(from[i]);
						// Non-URL values that are not Bitmaps leave the image as inflated.
						if (data != null && data instanceof Bitmap) {
							Bitmap bit = (Bitmap) data;
							imageView.setImageBitmap(bit);
						}
					}
				} else if (v instanceof TextView) {
					TextView text = (TextView) view.findViewById(to[i]);
					Object data = list.get(p).get(from[i]);
					// INVISIBLE hides the text but keeps its space in the row.
					if (data == null) {
						v.setVisibility(View.INVISIBLE);
						text.setText("");
					} else {
						// 设置颜色并显示不同的颜色
						if ("onlineState".equals(from[i])) {
							// Status colors apply only to the "onlineState" key: 隐身 is gray, 离线 is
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
							// Only this one notice string turns red for other keys, and equals
							// matches String values only. Everything else is black.
							if ("该医生有停诊信息".equals(data)) {
								text.setTextColor(context.getResources().getColor(
										R.color.red));
							} else {
								text.setTextColor(context.getResources().getColor(
										com.lorritec.newask.R.color.black));
							}
						}

						// Any non-null value is shown through toString.
						text.setText(data.toString());
					}
				}
			}
		}
		return view;
	}

	/**
	 * The extra is keyed "FavoriteDocDto" though it holds a DocDto, so the started activity reads
	 * it under that name.
	 */
	protected void getDoctorInfo(DocDto docDto) {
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
		// Ids are positions, so they shift when rows change.
		return position;
	}

	/**
	 * Fades an image in over 300 ms the first time its URI completes in this adapter. Repeat loads
	 * show without animation.
	 */
	private static class AnimateFirstDisplayListener extends
			SimpleImageLoadingListener {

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
