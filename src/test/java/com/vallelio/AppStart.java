package com.vallelio;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start (mvn -q test -Dtest=AppStart): Android launches MainActivity, then the app's JavaScript asks for the app version. */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
  @Test
  public void start() throws Exception {
    AppTest.start();
    System.out.println("Native modules: " + AppTest.context().nativeModules.keySet());
    AppTest.util().getAppVersion(args -> System.out.println("RCTUtilTools.getAppVersion: " + args[0]));
  }
}
