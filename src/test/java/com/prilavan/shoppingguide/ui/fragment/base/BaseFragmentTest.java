package com.prilavan.shoppingguide.ui.fragment.base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Pages of a pager: seen by the pager's hint, loading lazily once prepared and seen. */
@RunWith(RobolectricTestRunner.class)
public class BaseFragmentTest {

    public static class RecordingPage extends BaseFragment {
        final List<String> events = new ArrayList<>();

        @Override
        protected void onInflateViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            events.add("inflate");
            rootView = new FrameLayout(inflater.getContext());
        }

        @Override
        protected void initViews() {
            isPrepared = true;
            loadData();
        }

        @Override
        protected void loadData() {
            events.add(isPrepared && isUserVisible ? "load" : "no load");
        }

        @Override
        protected void onInvisible() {
            events.add("invisible");
        }

        @Override
        public void createPresenter() {
        }

        @Override
        public void onNewIntent(Intent intent) {
        }
    }

    @Test
    public void pagesLoadOncePreparedAndSeen() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final RecordingPage[] pages = {new RecordingPage(), new RecordingPage(), new RecordingPage()};
        ViewPager pager = new ViewPager(activity);
        pager.setId(View.generateViewId());
        activity.setContentView(pager);
        pager.setAdapter(new FragmentPagerAdapter(activity.getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        // the first page is seen before its views are made: it loads once they are
        assertEquals(Arrays.asList("invisible", "no load", "inflate", "load"), pages[0].events);
        assertEquals(Arrays.asList("invisible", "inflate", "no load"), pages[1].events);

        pager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("invisible", pages[0].events.get(4));
        assertEquals(Arrays.asList("invisible", "inflate", "no load", "load"), pages[1].events);
        assertEquals(Arrays.asList("invisible", "inflate", "no load"), pages[2].events);
    }
}
