/* Stand-in for the TakePhoto library's TakePhotoActivity (the library is not served by any registry):
 * the base activity HealthcarebaoPhotoActivity extends it and uses only the Activity lifecycle, so it
 * is a plain Activity here; taking or picking photos is not provided. */
package com.jph.takephoto.app;

import android.app.Activity;

public class TakePhotoActivity extends Activity {
}
