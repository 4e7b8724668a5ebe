package com.app.maskparty;

/**
 * Ids of the bindable variables of the app's layouts, as the data binding compiler numbers them:
 * _all is 0 and the rest follow in alphabetical order.
 */
public class BR {
  public static final int _all = 0;

  public static final int album = 1;

  public static final int conversation = 2;

  public static final int count = 3;

  public static final int entity = 4;

  public static final int flag = 5;

  public static final int limit = 6;

  public static final int message = 7;

  public static final int moment = 8;

  public static final int presenter = 9;

  public static final int sayHiUser = 10;

  public static final int user = 11;

  public static final int viewModel = 12;
}
