/*
 * Slides a view in or out with a 150 ms translate animation in one of four directions. dir 0-3
 * picks start and end offsets, in multiples of the view's own width or height, for both the in and
 * out cases. Any other dir leaves all offsets at 0, so the view does not move. Sliding in makes
 * the view VISIBLE when the animation starts, while sliding out sets it GONE before the animation
 * starts. A call that would not change visibility returns without animating.
 */
package app.util;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class ViewSlideUtils {
    public static void slide(final View view, final boolean isMoveIn, int dir) {
        // 索引0-3依次是 fromX/toX/fromY/toY 的移动参数
        float[] mInParams = new float[]{0, 0, 0, 0};
        float[] mOutParams = new float[]{0, 0, 0, 0};
        // 无论滑动哪个方向，都需要设置0偏移
        switch (dir) {
            // 从左方侧向右侧滑动
            case 0:
                // 淡入的初始偏移位置是-1（即隐藏在左侧），最终位置是偏移量0
                mInParams[0] = -1;
                // Offsets are relative to the view itself, so a 200px wide view starts at x = -200
                // and moves to 0.
                mInParams[1] = 0;
                // 淡出的初始偏移位置是0（即显示默认位置），最终位置是偏移量-1（即回到左侧）
                mOutParams[0] = 0;
                mOutParams[1] = -1;
                break;

            // 从右方侧向左侧滑动
            case 1:
                // 代码同上，只是方向相反，淡出的位移是1（即隐藏在右侧）
                mInParams[0] = 1;
                mInParams[1] = 0;
                mOutParams[0] = 0;
                mOutParams[1] = 1;
                break;

            // 从上方侧向下侧滑动
            case 2:
                // 设置Y轴位移的淡入初始位置是-1（即隐藏在屏幕上方），最终位置是0（即淡入默认屏幕上）
                mInParams[2] = -1;
                mInParams[3] = 0;
                // 设置Y轴位移的淡出初始位置是0（即淡入默认屏幕上），最终位置是-1（即回到上方）
                mOutParams[2] = 0;
                mOutParams[3] = -1;
                break;
            // 从下方侧向上侧滑动
            case 3:
                // 像上一个判断语句的Y轴换方向位移。（本来Y轴的位移方向正方向朝下）
                mInParams[2] = 1;
                mInParams[3] = 0;
                mOutParams[2] = 0;
                mOutParams[3] = 1;
                break;
        }

        // 处理滑入滑出动画
        if (isMoveIn) {
            // 如果当前已经可见，不需要做动画
            if (view.getVisibility() == View.VISIBLE) {
                // Returns before anything starts, so repeated slide-in calls on a visible view
                // have no effect.
                return;
            }
            // 设置动画参数
            TranslateAnimation inAnim = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, mInParams[0],
                    TranslateAnimation.RELATIVE_TO_SELF, mInParams[1],
                    TranslateAnimation.RELATIVE_TO_SELF, mInParams[2],
                    TranslateAnimation.RELATIVE_TO_SELF, mInParams[3]);
            inAnim.setDuration(150);
            inAnim.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation arg0) {
                    // The view keeps its previous visibility until the animation starts, then
                    // stays VISIBLE from that point.
                    view.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation arg0) {
                    // 加入的时候重画
                    view.invalidate();
                }
            });
            // clearAnimation stops any slide still running on this view before the new one starts.
            view.clearAnimation();
            view.startAnimation(inAnim);

        } else {
            // 如果当前不可见，不需要做动画
            if (view.getVisibility() == View.GONE || view.getVisibility() == View.INVISIBLE) {
                // Both INVISIBLE and GONE count as already slid out.
                return;
            }

            // A parent still draws a GONE child while an animation is attached to it, so the
            // slide-out plays even though visibility has already changed.
            view.setVisibility(View.GONE);
            TranslateAnimation outAnim = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, mOutParams[0],
                    TranslateAnimation.RELATIVE_TO_SELF, mOutParams[1],
                    TranslateAnimation.RELATIVE_TO_SELF, mOutParams[2],
                    TranslateAnimation.RELATIVE_TO_SELF, mOutParams[3]);
            outAnim.setDuration(150);
            view.clearAnimation();
            view.startAnimation(outAnim);
        }
    }
}
