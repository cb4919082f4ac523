package com.jalrarix.rent;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalrarix.rent.testing.AppRun;
import com.jalrarix.rent.ui.fragment.home.HomeSuggestDataHolder;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeDebugTest {
    @BeforeClass
    public static void backend() {
        AppRun.backend();
    }

    @Test
    public void debug() throws Exception {
        RecyclerView rows = HomeTest.rows(HomeTest.index());
        android.support.v4.view.ViewPager banner = ((com.bigkoo.convenientbanner.ConvenientBanner<?>) HomeTest.row(rows, com.jalrarix.rent.ui.fragment.home.HomeAdDataHolder.class).findViewById(R.id.cb_index)).getViewPager();
        banner.getChildAt(0).performClick();
        ((android.view.ViewGroup) HomeTest.row(rows, com.jalrarix.rent.ui.fragment.home.HomeNewsDataHolder.class).findViewById(R.id.marquee_index)).getChildAt(0).performClick();
        View suggest = HomeTest.row(rows, HomeSuggestDataHolder.class);
        suggest.findViewById(R.id.tv_index_suggest_more).performClick();
        RecyclerView s = suggest.findViewById(R.id.recycler_view);
        s.scrollToPosition(0);
        for (int i = 0; i < 20; i++) {
            AppRun.waitFor(() -> true);
            Thread.sleep(100);
        System.out.println("DBG row " + suggest.getWidth() + "x" + suggest.getHeight() + " inner " + s.getWidth() + "x" + s.getHeight()
                + " count " + s.getAdapter().getItemCount() + " children " + s.getChildCount() + " vh0 " + s.findViewHolderForAdapterPosition(0)
                + " attached " + s.isAttachedToWindow() + " layoutReq " + s.isLayoutRequested() + " rowTop " + suggest.getTop() + " rowsH " + rows.getHeight() + " rowsLR " + rows.isLayoutRequested() + " rowattached " + suggest.isAttachedToWindow() + " parent " + suggest.getParent());
        }
        System.out.println("DBG row " + suggest.getWidth() + "x" + suggest.getHeight() + " inner " + s.getWidth() + "x" + s.getHeight()
                + " count " + s.getAdapter().getItemCount() + " children " + s.getChildCount() + " lm " + s.getLayoutManager()
                + " attached " + s.isAttachedToWindow() + " layoutReq " + s.isLayoutRequested() + " rowTop " + suggest.getTop() + " rowsH " + rows.getHeight());
    }
}
