package app.ui.program;

import androidx.viewpager2.widget.ViewPager2;

import com.valtarel.ui.program_activity.ProgramFragment;

/**
 * Keeps the fragment's pending position in step with the selected page.
 */
public final class PageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final ProgramFragment fragment;

    /**
     * fragment must be non-null, since onPageSelected reads it on every page change.
     */
    public PageChangeListener(ProgramFragment fragmentImpl) {
        super();
        this.fragment = fragmentImpl;
    }

    @Override
    public void onPageSelected(int position) {
        // Only updated while a pending position is set.
        if (fragment.pendingPosition != null) {
            fragment.pendingPosition.intValue();
            // The new position is autoboxed and replaces the pending one.
            fragment.pendingPosition = position;
        }
    }
}
