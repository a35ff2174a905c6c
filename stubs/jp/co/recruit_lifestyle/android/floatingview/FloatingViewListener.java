// Stand-in for the FloatingView library (not served here): told when the floating view is dropped
// on the trash.
package jp.co.recruit_lifestyle.android.floatingview;

public interface FloatingViewListener {
    void onFinishFloatingView();
}
