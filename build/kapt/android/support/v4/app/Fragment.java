// Seen by kapt only (never compiled): arouter-compiler 1.5.2 looks this type up for every @Route and fails without it.
package android.support.v4.app;

public class Fragment {}
