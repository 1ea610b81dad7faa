// Seen by kapt only (build/kapt is a source root of the kapt execution alone): arouter-compiler 1.5.2
// looks this type up for every @Route and fails without it. No class file is made from it.
package android.support.v4.app;

public class Fragment {
}
