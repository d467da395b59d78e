/*
 * Tracks visibility for a host Fragment, reports it to a VisibilityCallback, and pushes visibility
 * changes down to child fragments that also implement the callback. The host forwards its pause,
 * resume and visibility-change events here. Pause and resume are relayed only while the
 * user-visible hint is set, and a visibility change reaches the callback only while the fragment
 * is resumed. On hide, each visible child callback is marked hidden-by-parent and its hint is
 * cleared. On show, only children with that mark get their hint back, so children hidden for other
 * reasons stay hidden.
 */
package app.fragment;

import android.annotation.SuppressLint;

import androidx.fragment.app.Fragment;

import java.util.List;

@SuppressLint("LongLogTag")
public class LazyFragmentDelegate {

    private VisibilityCallback callback;
    private Fragment fragment;

    //<editor-fold desc="状态记录">
    private boolean visibleFlag;

    private String tag;
    //</editor-fold>

    public LazyFragmentDelegate(Fragment fragment, VisibilityCallback callback) {
        this.fragment = fragment;
        this.callback = callback;
        tag = null;
    }

    /**
     * 根据父 Fragment 可见性通知子 Fragment
     *
     * 只有当前 Fragment 是Visible，才需要处理子Fragment是否可见
     *
     * setUserVisibleHint() 在 onCreateView() 之前调用， 此时所有View都是null
     */
    public void dispatchParentVisibility() {
        // If this fragment's hint is set but its direct parent's hint is not, the callback is told
        // it is hidden by the parent and its lock is cleared. Only the direct parent is checked,
        // and nothing happens when there is no parent or this fragment's hint is unset.
        if (fragment.getUserVisibleHint()) {
            // 只有自己可见时才有必要通知子 Fragment
            Fragment parentFragment = fragment.getParentFragment();
            // 如果父 Fragment 不是 VisibilityCallback，说明传递到最顶层都是可见的，因此只需要考虑父Fragment的情况
            if (parentFragment != null) {
                if (!parentFragment.getUserVisibleHint()) {
                    // Recording the parent-hidden mark lets a later onVisibilityChanged(true) on
                    // the parent find this child through isHiddenByParent and restore its hint.
                    callback.setParentHidden(true);
                    // 父Fragment不可见，直接取消挂起的 dispatchUserVisibleHint
                    callback.setUserVisibleLocked(false);
                }
            }
        }
    }

    public boolean getVisibleFlag() {
        return visibleFlag;
    }

    public void onFragmentPause() {
        if (fragment.getUserVisibleHint()) {
            // isResume is true here to mark the call as coming from the lifecycle;
            // onVisibilityChanged passes false instead.
            callback.dispatchVisibility(false, true);
        }
    }

    public void onFragmentResume() {
        if (fragment.getUserVisibleHint()) {
            callback.dispatchVisibility(true, true);
        }
    }

    public void onVisibilityChanged(boolean visible) {
        // 当前Activity是激活状态，才进行可见处理。
        if (fragment.isResumed()) {
            // 只有 resume 状态下才需要处理
            callback.dispatchVisibility(visible, false);
        }

        // The child fragment manager is reached only while an Activity is attached; otherwise
        // children are left untouched.
        if (fragment.getActivity() != null) {
            // 当前Activity不是空的，才进行子Fragment的逻辑。
            List<Fragment> fragmentList = fragment
                    .getChildFragmentManager()
                    .getFragments();

            // 当前 Fragment 可见，子 Fragment 需要处理被父 Fragment 设置的不可见的情况
            if (visible) {
                // 只有父 Fragment 可见才需要处理这个逻辑
                if (fragmentList != null && fragmentList.size() > 0) {
                    for (Fragment child : fragmentList) {
                        if (child instanceof VisibilityCallback) {
                            // Only children marked hidden-by-parent are re-shown. Their mark is
                            // cleared before the hint is set, so the child no longer reads as
                            // parent-hidden when its setUserVisibleHint runs.
                            if (((VisibilityCallback) child).isHiddenByParent()) {

                                ((VisibilityCallback) child).setParentHidden(false);
                                child.setUserVisibleHint(true);

                            }
                        }

                    }
                }
            }
            // 当前 Fragment 不可见，子 Fragment 是可见的才需要处理
            else {
                if (fragmentList != null && fragmentList.size() > 0) {
                    for (Fragment child : fragmentList) {
                        if (child instanceof VisibilityCallback) {
                            // Children whose hint is already unset are skipped, so they are not
                            // marked and will not be re-shown when this fragment becomes visible
                            // again.
                            if (child.getUserVisibleHint()) {
                                ((VisibilityCallback) child).setParentHidden(true);
                                child.setUserVisibleHint(false);
                            }
                        }
                    }
                }
            }
        }
    }

    //<editor-fold desc="getter/setter">
    public void setVisibleFlag(boolean visibleFlag) {
        this.visibleFlag = visibleFlag;
    }
    //</editor-fold>

    public interface VisibilityCallback {
        /**
         * dispatchUserVisibleHint 是否是被父 Fragment 隐藏了
         * @return true if hidden
         */
        boolean isHiddenByParent();

        /**
         * 设置 dispatchUserVisibleHint 被父 Fragment 隐藏了
         */
        void setParentHidden(boolean bool);

        /**
         * 父（或者祖宗） Fragment 是不可见的
         */
        void setUserVisibleLocked(boolean visible);

        /**
         * 通知子 Fragment 可见性改变
         */
        void dispatchVisibility(boolean visible, boolean isResume);

    }

}
