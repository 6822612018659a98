/*
 * Callback contract receiving a progress bar's current value and its maximum.
 */
package neusoft.zhongz_doctor_android_progress_lib;

/** 进度条监听接口  -----用来更新进度条 */
public interface OnProgressBarListener {

	void onProgressChange(int current, int max);
}
