package com.neusoft.sysucc.app.patient;

/**
 * Ids of the data-binding variables, as the BindingImpl classes use them in setVariable and
 * notifyPropertyChanged. Names of the same kind share an id: 1 for listeners, 3 for the home
 * items' models, 5 for view models.
 */
public class BR {
  public static final int _all = 0;

  public static final int centerMenuModel = 2;

  public static final int dynamicItemModel = 5;

  public static final int eventListener = 1;

  public static final int handler = 1;

  public static final int homeMenuModel = 3;

  public static final int listener = 1;

  public static final int model = 3;

  public static final int versionModel = 4;

  public static final int viewModel = 5;

  public static final int vm = 5;
}
