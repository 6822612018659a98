/*
 * Turns a list of ChatMsgEntity items into chat rows: each row gets a left, right or centered
 * layout chosen from its show type and text, then text, image or voice content, a sender title and
 * an avatar. All voice rows share one MediaPlayer and one animation reference. clickFunction
 * records the tapped row in index and isRunnering, playMusic plays the audio, and
 * notifyDataSetChanged makes getView restart or clear each row's animation from that shared state.
 * The constructor casts the context to CloudClinicChatNewActivity to read the patient and doctor
 * names used to spot system phrases. close resets the player.
 */
package com.neusoft.healthcarebao.cloudclinic.newcloudclinic;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.neusoft.sysucc.app.patient.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.List;

/**
 * 对话消息视图adapter
 */
public class ChatMsgViewAdapter extends BaseAdapter {
	private final static String TAG = ChatMsgViewAdapter.class.getSimpleName();

	/** 消息视图类型 */
	public interface IMsgViewType {
		/** 对方（发送过来）的对话信息 */
		int IMVT_COM_MSG = 0;
		/** 我方（自己手机发送出去）的信息 */
		int IMVT_TO_MSG = 1;
		/** 系统信息 */
		int IMVT_SYS_MSG = 2;
	}

	private Context ctx;
	private List<ChatMsgEntity> coll;
	private LayoutInflater mInflater;
	private WindowManager wm;
	/**
	 * Both widths are set in the constructor from the screen width and bound a voice bubble's
	 * width in getView.
	 */
	private int mMinItemWidth;// 语音最短的长度
	private int mMaxItemWidth;// 语音最长的长度
	/**
	 * True while a voice message plays; set by clickFunction, cleared by a second tap on the same
	 * icon or by the completion listener in playMusic.
	 */
	public boolean isRunnering;
	private MediaPlayer mMediaPlayer = new MediaPlayer();
	/**
	 * Holds the animation of the voice icon handled last, so the completion listener in playMusic
	 * can stop it.
	 */
	private AnimationDrawable AniDraw;// 逐帧动画类
	/**
	 * When non-empty, getView shows this avatar on every show type "1" row instead of the entity's
	 * own URL.
	 */
	private String url;// 当前咨询的医生的URL

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * The voice icon tapped last; clickFunction compares it by identity to choose between toggling
	 * and switching rows.
	 */
	public ImageView lastImageView;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions options; // DisplayImageOptions是用于设置图片显示的类
	private DisplayImageOptions optionsUser; // DisplayImageOptions是用于设置图片显示的类
	Resources res;
	/**
	 * Position of the voice row tapped last; -1 means none, so no row animates.
	 */
	public int index = -1;
	private String patientName;
	private String doctorName;

	/**
	 * The cast throws ClassCastException unless the context is a CloudClinicChatNewActivity.
	 */
	public ChatMsgViewAdapter(Context context, List<ChatMsgEntity> coll) {
		patientName = ((CloudClinicChatNewActivity) context).getTemVO()
				.getPatientName();
		doctorName = ((CloudClinicChatNewActivity) context).getTemVO()
				.getDoctorName();
		ctx = context;
		this.coll = coll;
		isRunnering = false;
		index = -1;

		// Options for picture messages: default_img as placeholder, caching on, RGB_565 decoding
		// and 6 px rounded corners.
		options = new DisplayImageOptions.Builder()
				// 设置图片在下载期间显示的图片
				.showStubImage(R.drawable.default_img)
				// 设置图片Uri为空或是错误的时候显示的图片
				.showImageForEmptyUri(R.drawable.default_img)
				// 设置图片加载/解码过程中错误时候显示的图片
				.showImageOnFail(R.drawable.default_img)
				// 设置下载的图片是否缓存在内存中
				.cacheInMemory()
				// 设置下载的图片是否缓存在SD卡中
				.cacheOnDisc()
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				// 设置图片以如何的编码方式显示
				.bitmapConfig(Bitmap.Config.RGB_565)
				.cacheInMemory(true)
				// 设置下载才从缓存中取图标的边框圆角
				 .displayer(new RoundedBitmapDisplayer(6))
				.build();
		// Options for avatars: default_portrait as placeholder, no memory cache and full ARGB_8888
		// colour.
		optionsUser = new DisplayImageOptions.Builder()
				// 设置图片在下载期间显示的图片
				.showStubImage(R.drawable.default_portrait)
				// 设置图片Uri为空或是错误的时候显示的图片
				.showImageForEmptyUri(R.drawable.default_portrait)
				// 设置图片加载/解码过程中错误时候显示的图片
				.showImageOnFail(R.drawable.default_portrait)
				// 设置下载的图片是否缓存在内存中
				.cacheInMemory(false).showImageOnLoading(R.drawable.default_portrait)
				// 设置下载的图片是否缓存在SD卡中
				.cacheOnDisc()
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				// 设置图片以如何的编码方式显示
				.bitmapConfig(Bitmap.Config.ARGB_8888)
				// 设置下载才从缓存中取图标的边框圆角
				.displayer(new RoundedBitmapDisplayer(6))
				.build();
		mInflater = LayoutInflater.from(context);
		res = context.getResources();

		wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);

		DisplayMetrics outMetrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(outMetrics);

		// Example: a 1080 px wide screen gives mMaxItemWidth 756 and mMinItemWidth 162.
		mMaxItemWidth = (int) (outMetrics.widthPixels * 0.7f);
		mMinItemWidth = (int) (outMetrics.widthPixels * 0.15f);

	}

	@Override
	public int getCount() {
		return coll.size();
	}

	@Override
	public Object getItem(int position) {
		return coll.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an id follows the slot, not the message.
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		// Show type "1" counts as a system message when its text holds one of four phrases and as
		// incoming otherwise; "3" is always system; any other value, "2" included, is outgoing.
		// Example: type "1" with text "此次看诊已经结束，祝您早日康复" returns IMVT_SYS_MSG. A null show type
		// throws NullPointerException.
		ChatMsgEntity entity = coll.get(position);

		if (entity.getMsgShowType().equals("1")) {
			if (entity.getText().contains(
					doctorName + "医生已经给您（" + patientName + "）开医嘱了，")
					|| entity.getText().contains(
							doctorName + "医生已经开始给您（" + patientName + "）看诊")
					|| entity.getText().contains("此次看诊已经结束，祝您早日康复")
					|| entity.getText().contains("云诊室医生已接诊")) {
				return IMsgViewType.IMVT_SYS_MSG;
			} else {
				return IMsgViewType.IMVT_COM_MSG;
			}
		} else if (entity.getMsgShowType().equals("3")) {

			return IMsgViewType.IMVT_SYS_MSG;
		} else {
			return IMsgViewType.IMVT_TO_MSG;

		}

	}

	@Override
	public int getViewTypeCount() {
		// Matches the three IMsgViewType values. The list hands getView only recycled views of the
		// same type, so a recycled view already has the right layout and holder.
		return 3;
	}

	@Override
	public View getView(final int postion, View converView, ViewGroup parent) {
		final ChatMsgEntity entity = coll.get(postion);
		String msgShowType = entity.getMsgShowType();

		ViewHolder viewHolder = null;
		if (converView == null) {

			// This phrase list must match getItemViewType, so that a row inflated from chat_center
			// is typed as a system message.
			if (msgShowType.equals("1")) {
				String msgText = entity.getText();

				if (msgText.contains(doctorName + "医生已经给您（" + patientName
						+ "）开医嘱了，")
						|| msgText.contains(doctorName + "医生已经开始给您（"
								+ patientName + "）看诊")
						|| msgText.contains("此次看诊已经结束，祝您早日康复")
						|| msgText.contains("云诊室医生已接诊")) {

					converView = mInflater.inflate(R.layout.chat_center, null);
				} else {
					converView = mInflater.inflate(R.layout.chat_left, null);
				}
				
			} else if (msgShowType.equals("3")) {
				converView = mInflater.inflate(R.layout.chat_center, null);
			} else {
				converView = mInflater.inflate(R.layout.chat_right, null);

			}

			// The holder caches the child lookups and is stored as the view's tag, so recycled
			// rows skip findViewById.
			viewHolder = new ViewHolder();
			viewHolder.tvSendTime = (TextView) converView
					.findViewById(R.id.tv_sendtime);
			viewHolder.tvContent = (TextView) converView
					.findViewById(R.id.tv_chatcontent);
			viewHolder.tvTime = (TextView) converView.findViewById(R.id.tv_time);
			
			viewHolder.tvUserName = (TextView) converView
					.findViewById(R.id.tv_username);
			ViewHolder.msgShowType = msgShowType;
			viewHolder.iv_userhead = (ImageView) converView
					.findViewById(R.id.iv_userhead);
			viewHolder.img = (ImageView) converView.findViewById(R.id.img);
			viewHolder.voice = (RelativeLayout) converView
					.findViewById(R.id.voice);
			viewHolder.voiceImg =(ImageView) converView
					.findViewById(R.id.voiceImg);
			converView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) converView.getTag();
		}
		viewHolder.tvSendTime.setText(entity.getDate());

		// Exchange type "03" is voice, "02" a picture and anything else text. Each branch sets the
		// visibility of every content view, because a recycled row may have shown another kind.
		if ("03".equals(entity.getExchangType())) {
			// 音频类型
			viewHolder.tvTime.setText(entity.getTime());
			viewHolder.tvTime.setVisibility(View.VISIBLE);
			viewHolder.tvContent.setVisibility(View.GONE);
			viewHolder.img.setVisibility(View.GONE);
			viewHolder.voice.setVisibility(View.VISIBLE);
			
			if(msgShowType.equals("1")){
				viewHolder.voiceImg.setBackgroundResource(R.anim.voice_loading_left);
				
			}else{
				viewHolder.voiceImg.setBackgroundResource(R.anim.voice_loading_right);
			}
			// A new listener is built on each bind, so it carries this row's current position,
			// audio URL and show type.
			viewHolder.voice.setOnClickListener(new VoiceClick(viewHolder.voiceImg, entity.getText(), msgShowType, postion));
			ViewGroup.LayoutParams lp = viewHolder.voice.getLayoutParams();
			// 按语音时长（去掉末尾单位字符）计算气泡宽度
			int i = (int) (mMinItemWidth + mMaxItemWidth
					/ 60f
					* Integer.valueOf(entity.getTime().substring(0,
							entity.getTime().length() - 1)));
			// The width is mMinItemWidth plus mMaxItemWidth/60 per second of audio, plus 100.
			// Example on a 1080 px screen with time "12″": 162 + 756/60·12 = 313, so lp.width is
			// 413. A time with a non-numeric prefix, or an empty one, throws.
			lp.width = i+100;
			// Only the row at index animates while playback runs; every other voice row has its
			// background cleared and reset to the idle animation.
			if (isRunnering
					&& postion==index) {

				// Reads the drawable just set on this row, so AniDraw points at the icon that is
				// on screen now.
				AniDraw = (AnimationDrawable) viewHolder.voiceImg.getBackground();

				if (!AniDraw.isRunning())
					AniDraw.start();
			}
			else {
				// A show type other than "1" or "2" is left with the cleared background.
				viewHolder.voiceImg.setBackgroundColor(0);
				if(msgShowType.equals("1")){
					viewHolder.voiceImg.setBackgroundResource(R.anim.voice_loading_left);
				}else if(msgShowType.equals("2")) {
					viewHolder.voiceImg.setBackgroundResource(R.anim.voice_loading_right);
				}
			}
		} else if ("02".equals(entity.getExchangType())) {// 此类型消息为图片消息
			// 设置图片消息
			imageLoader.displayImage(entity.getText(), viewHolder.img, options);
			viewHolder.img.setVisibility(View.VISIBLE);
			viewHolder.tvContent.setVisibility(View.GONE);
			viewHolder.tvTime.setVisibility(View.GONE);
			viewHolder.voice.setVisibility(View.GONE);
			// A tap opens PhotoActivity with the image URL in the "url" extra.
			viewHolder.img.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {

					Intent intent = new Intent();
					intent.putExtra("url", entity.getText());
					intent.putExtras(intent);
					intent.setClass(ctx, PhotoActivity.class);
					ctx.startActivity(intent);

				}
			});
		} else {
			// 纯文字类型信息显示
			viewHolder.tvContent.setText(entity.getText());
			viewHolder.img.setVisibility(View.GONE);
			viewHolder.voice.setVisibility(View.GONE);
			// The width is reset to WRAP_CONTENT because a recycled row keeps its earlier layout
			// params.
			viewHolder.tvContent.getLayoutParams().width =  ViewGroup.LayoutParams.WRAP_CONTENT;
			viewHolder.tvContent.setVisibility(View.VISIBLE);
			viewHolder.tvTime.setVisibility(View.GONE);
		}
		// Types "1", "2" and "3" get the titles 医生, 我 and 系统 and load an avatar. Any other type
		// gets an empty title and keeps the avatar the recycled view already showed.
		String title = "";
		if (msgShowType.equals("1")) {
			title = "医生";
			if (!TextUtils.isEmpty(url)) {
				imageLoader.displayImage(url, viewHolder.iv_userhead,
						optionsUser);

			} else {
				imageLoader.displayImage(entity.getUrl(),
						viewHolder.iv_userhead, optionsUser);
			}
		} else if (msgShowType.equals("2")) {
			title = "我";
			imageLoader.displayImage(entity.getUrl(), viewHolder.iv_userhead,
					optionsUser);
		}else if (msgShowType.equals("3")){
			title = "系统";
			imageLoader.displayImage(entity.getUrl(), viewHolder.iv_userhead,
					optionsUser);
		}
		viewHolder.tvUserName.setText(title);
		return converView;
	}

	/** 播放音频 */
	private void playMusic(String name, final ImageView m, final String com1) {
		
		// Any existing playback is stopped and the player reset before the new source is set.
		// setDataSource on a player that is not idle would fail. The source is prepared
		// asynchronously and starts once prepared, so the player is only used on the UI thread.
		// Errors are only printed, and the animation flag stays set.
		try {
			if (mMediaPlayer.isPlaying()) {
				mMediaPlayer.stop();
			}
			mMediaPlayer.reset();
			mMediaPlayer.setDataSource(name);
			mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

				@Override
				public void onPrepared(MediaPlayer mp) {
					mp.start();
				}
			});
			mMediaPlayer.prepareAsync();
			// The listener acts only while isRunnering is still true. It restores the idle
			// animation chosen by com1 and stops AniDraw, the animation of the icon handled last.
			mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

				@Override
				public void onCompletion(MediaPlayer arg0) {
					if (isRunnering) {
						isRunnering = false;
						m.setBackgroundColor(0);
						if (com1.equals("1"))
							m.setBackgroundResource(R.anim.voice_loading_left);
						else if(com1.equals("2"))
							m.setBackgroundResource(R.anim.voice_loading_right);
						AniDraw.stop();
					}
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void stop() {
	}

	/**
	 * close stops playback, or a preparation still running, only; the player is not released.
	 */
	public void close() {
		if (mMediaPlayer != null) {
			mMediaPlayer.reset();
		}
	}

	/**
	 * One holder per inflated row; a field stays null when the inflated layout has no view with
	 * that id.
	 */
	static class ViewHolder {
		public static String msgShowType = "1";
		public TextView tvSendTime;
		public TextView tvContent;
		public TextView tvTime;
		public TextView tvUserName;
		public ImageView iv_userhead;
		public ImageView img;
		public RelativeLayout voice;
		public ImageView voiceImg;
	}

	/**
	 * 点击语音列表
	 */
	class VoiceClick implements View.OnClickListener {
		/**
		 * Captures the icon, audio URL, show type and position at bind time for clickFunction.
		 */
		public VoiceClick(ImageView m, String url, String com_2, int pos) {
			this.m = m;
			this.url = url;
			this.com_2 = com_2;
			this.pos=pos;
		}

		public ImageView m;
		public String url;
		public String com_2;
		public int pos;
		@Override
		public void onClick(View arg0) {
			clickFunction(pos,m, url, com_2);
		}
		

	}

	/**
	 * A tap on the same icon toggles play and stop. A tap on a different icon resets the previous
	 * icon and starts the new one. Playback is prepared asynchronously, so the player is used on
	 * the UI thread alone; stopping resets it, which also cancels a preparation still running.
	 */
	private void clickFunction(int pos,final ImageView m, final String url, final String com_2) {
		// index is set before branching, so the rebind at the end animates only this position.
		AniDraw = (AnimationDrawable) m.getBackground();
		index=pos;
		if (lastImageView == m) {
			if (!isRunnering) {
				isRunnering = true;
				AniDraw.start();
				playMusic(url, m, com_2);
			} else {
				isRunnering = false;
				mMediaPlayer.reset();
				AniDraw.stop();

				m.setBackgroundColor(0);
				if (com_2.equals("1"))
					m.setBackgroundResource(R.anim.voice_loading_left);
				else if(com_2.equals("2"))
					m.setBackgroundResource(R.anim.voice_loading_right);

			}
		} else {
			if (lastImageView != null) {
				lastImageView.setBackgroundColor(0);
				// The previous icon's idle animation is chosen from com_2, the show type of the
				// row just tapped.
				if (com_2.equals("1"))
					lastImageView.setBackgroundResource(R.anim.voice_loading_left);
				else if(com_2.equals("2"))
					lastImageView.setBackgroundResource(R.anim.voice_loading_right);
			}

			lastImageView = m;
			isRunnering = true;
			AniDraw.start();
			playMusic(url, m, com_2);
		}
		// Rebinding every visible row lets getView apply the new isRunnering and index to each
		// voice icon.
		notifyDataSetChanged();
	}

}
