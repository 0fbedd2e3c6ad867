/*
 * Two-page pager of feature buttons on the main screen. The adapter builds both pages once,
 * MainButtonsLayout with four MainButtons and ExtraButtonsLayout with three more entries. It adds
 * or removes those same instances as pages come and go, so their listeners and clicked flags
 * outlive page changes. Each page routes its debounced clicks to its own onClick, which starts the
 * matching feature, often behind a permission request. An indicator view on each page switches to
 * the other page. onMeasure gives the pager the height of its tallest page.
 */
package funny.effect.sounds.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.android.util.CommonUtils;

import app.lifecycle.LifecycleListener;
import app.permission.PermissionHelper;
import app.launch.ViewIds;
import app.recorder.RecorderLauncher;
import app.audio.util.PreventRepeatClick;

import funny.effect.sounds.converter.FormatConverterActivity;
import funny.effect.sounds.merger.MergerActivity;
import funny.effect.sounds.mixer.MixerActivity;
import funny.effect.sounds.picker.MultiPickerActivity;
import funny.effect.sounds.picker.SinglePickerActivity;
import funny.effect.sounds.ringtone.RingtoneManagerActivity;

import inmix.voice.master.R;

import java.util.Arrays;
import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class MainButtonViewPager extends ViewPager {

    public final ButtonPagerAdapter pagerAdapter;

    public MainButtonViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        pagerAdapter = new ButtonPagerAdapter(context, attributeSet);
        setAdapter(pagerAdapter);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height of the tallest page
        int maxHeight = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        // maxHeight starts at 0. Each attached page is measured with an unspecified height to get
        // its natural height, and the pager is then made exactly as tall as the tallest one.
        // Example: pages of 300 px and 240 px give an exact 300 px. With no page attached yet, the
        // height is 0.
        int childCount = getChildCount();
        for (int i = 0; i < childCount; ++i) {
            View view = getChildAt(i);
            view.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int h = view.getMeasuredHeight();
            if (h > maxHeight) {
                maxHeight = h;
            }
        }
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public final class ButtonPagerAdapter extends PagerAdapter {
        /**
         * Holds the only two page views; getCount is fixed at 2, and every position maps into this
         * array.
         */
        public final View[] pages;

        public ButtonPagerAdapter(Context context, AttributeSet attributeSet) {
            pages = new View[] {
                    new MainButtonsLayout(context, attributeSet),
                    new ExtraButtonsLayout(context, attributeSet)
            };
        }

        @Override
        public int getCount() {
            return pages.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The modulo keeps the index inside the array; with two pages, positions 0 and 1 map
            // to themselves. The view itself is the key object, which isViewFromObject compares by
            // identity.
            View page = pages[position % pages.length];
            container.addView(page);
            return page;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View[] views = pages;
            // Removes the view from the container but keeps it in pages, so instantiateItem can
            // add the same instance back later.
            container.removeView(views[position % views.length]);
        }
    }

    /**
     * First page: the trimmer, voice changer, ringtone manager and my sound buttons, plus an
     * indicator that moves to page 1.
     */
    public final class MainButtonsLayout extends ConstraintLayout implements View.OnClickListener {

        /**
         * Order matters here: the lifecycle observer highlights the first button in this order
         * that has not been clicked.
         */
        public final MainButton[] buttons;
        public MainSideView sideView;

        public MainButtonsLayout(Context context, AttributeSet attrs) {
            super(context, attrs);
            inflate(context, R.layout.layout_main_buttons, this);
            MainButton[] buttons = new MainButton[4];
            buttons[0] = (MainButton) findCachedView(ViewIds.audio_trimmer);
            final MainButton buttonVoiceChanger = (MainButton) findCachedView(ViewIds.voice_changer);
            buttons[1] = buttonVoiceChanger;
            final MainButton buttonRingtoneManager = (MainButton) findCachedView(ViewIds.ringtone_manager);
            buttons[2] = buttonRingtoneManager;
            final MainButton buttonMySound = (MainButton) findCachedView(ViewIds.my_sound);
            buttons[3] = buttonMySound;
            for (MainButton button : buttons) {
                // Each button, and the indicator below, sends debounced clicks to this layout's
                // onClick.
                PreventRepeatClick.setDebouncedClickListener(button, this, 0L, 2);
            }
            this.buttons = buttons;
            PreventRepeatClick.setDebouncedClickListener(findViewById(R.id.indicator), this, 0L, 2);
            //Đăng ký lifecycle
            FragmentActivity activity = CommonUtils.getFragmentActivity(this);
            // Without a FragmentActivity or a lifecycle, no observer is added and this layout
            // highlights no icon.
            if (activity != null) {
                Lifecycle lifecycle = activity.getLifecycle();
                if (lifecycle != null) {
                    lifecycle.addObserver(new LifecycleListener() {
                        @Override
                        public void onCreate(LifecycleOwner owner) {
                            //Mặc định là show button trimmer trước
                            MainButtonsLayout layout = MainButtonsLayout.this;
                            // Picks the first unclicked button, for example the trimmer when none
                            // were clicked, or the voice changer after only the trimmer was. If
                            // all four were clicked, tmp stays null and every icon is made
                            // inactive.
                            MainButton tmp = null;
                            for (MainButton b : layout.buttons) {
                                if (!b.clicked) {
                                    tmp = b;
                                    break;
                                }
                            }
                            for (MainButton b : layout.buttons) {
                                boolean equals = Intrinsics.areEqual(b, tmp);
                                View child = b.getChildAt(0);
                                MainButtonIconView icon = null;
                                if (child instanceof MainButtonIconView) {
                                    icon = (MainButtonIconView) child;
                                }
                                if (icon != null) {
                                    // Activating the voice changer icon also schedules its delayed
                                    // task through MainButtonIconView.setActive.
                                    icon.setActive(equals);
                                }
                            }
                        }

                        @Override
                        public void onStart(LifecycleOwner owner) {}

                        @Override
                        public void onResume(LifecycleOwner owner) {}

                        @Override
                        public void onPause(LifecycleOwner owner) {}

                        @Override
                        public void onStop(LifecycleOwner owner) {}

                        @Override
                        public void onDestroy(LifecycleOwner owner) {}

                        @Override
                        public void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
                            CommonUtils.dispatchLifecycleEvent(this, owner, event);
                        }
                    });
                }
            }
            sideView = findViewById(R.id.side_view);
        }

        @Override
        public void onClick(View v) {
            // The host must be a FragmentActivity; otherwise the click does nothing, and the
            // clicked flag is not set either.
            Activity activity = CommonUtils.findActivityFromView(this);
            FragmentActivity host = null;
            if (activity instanceof FragmentActivity) {
                host = (FragmentActivity) activity;
            }
            if (host != null) {
                switch (v.getId()) {
                    case R.id.audio_trimmer: {
                        // Storage permission gates the trimmer. PermissionGatedLauncher action 0
                        // needs the FragmentActivity as its target because it casts the target to
                        // that type.
                        PermissionHelper.requestPermissions(
                                host,
                                PermissionHelper.STORAGE_PERMISSIONS,
                                CommonUtils.getString(R.string.storage_permission_hint),
                                null,
                                new PermissionGatedLauncher(0, host)
                        );
                        break;
                    }
                    case R.id.voice_changer: {
                        // The record permission gates the voice changer, and RecorderLauncher,
                        // given the title string and the host, is the continuation.
                        PermissionHelper.requestRecordPermission(
                                host,
                                CommonUtils.getString(R.string.record_permission_hint),
                                null,
                                new RecorderLauncher(R.string.voice_changer, host),
                                2
                        );
                        break;
                    }
                    case R.id.ringtone_manager: {
                        // No extra flags are passed, so the loop adds none. FLAG_ACTIVITY_NEW_TASK
                        // is added only for a non-activity context, which Android requires when an
                        // activity is started from outside one.
                        int[] flags = new int[0];
                        Context context = getContext();
                        if (context != null) {
                            int[] flagsCopy = Arrays.copyOf(flags, 0);
                            Intent intent = new Intent(context, RingtoneManagerActivity.class);
                            for (int flag : flagsCopy) {
                                intent.addFlags(flag);
                            }
                            if (!(context instanceof Activity)) {
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            }
                            context.startActivity(intent, null);
                        }
                        break;
                    }
                    case R.id.my_sound: {
                        // Action 1 receives this layout, not the host, because
                        // PermissionGatedLauncher casts its target to MainButtonsLayout for that
                        // action.
                        PermissionHelper.requestPermissions(
                                host,
                                PermissionHelper.STORAGE_PERMISSIONS,
                                CommonUtils.getString(R.string.storage_permission_hint),
                                null,
                                new PermissionGatedLauncher(1, this)
                        );
                        break;
                    }
                    case R.id.indicator: {
                        // Switches to the extra-buttons page.
                        MainButtonViewPager.this.setCurrentItem(1);
                        break;
                    }
                }
                MainButton btn = null;
                if (v instanceof MainButton) {
                    btn = (MainButton) v;
                }
                if (btn != null) {
                    // Marks the button so that the observer's search for the first unclicked
                    // button passes over it. Indicator clicks do not come from a MainButton and
                    // change nothing.
                    btn.setClicked(true);
                }
            }
        }

        public HashMap viewCache;

        /**
         * Same lazy id-to-view cache as EntryActivity.findCachedView: the first lookup for an id
         * calls findViewById, and later lookups reuse the stored view.
         */
        public View findCachedView(int id) {
            if (viewCache == null) {
                viewCache = new HashMap();
            }
            View cv = (View) viewCache.get(id);
            if (cv == null) {
                View v = findViewById(id);
                viewCache.put(id, v);
                cv = v;
            }
            return cv;
        }
    }

    /**
     * Second page: the merger, mixer and format converter entries, plus an indicator that returns
     * to page 0.
     */
    public final class ExtraButtonsLayout extends ConstraintLayout implements View.OnClickListener {

        public ExtraButtonsLayout(Context context, AttributeSet attrs) {
            super(context, attrs);
            inflate(context, R.layout.layout_main_buttons_extra, this);
            PreventRepeatClick.setDebouncedClickListener(
                    findCachedView(ViewIds.audio_merger),
                    this,
                    0L,
                    2
            );
            PreventRepeatClick.setDebouncedClickListener(
                    findCachedView(ViewIds.audio_mixer),
                    this,
                    0L,
                    2
            );
            PreventRepeatClick.setDebouncedClickListener(
                    findCachedView(ViewIds.format_converter),
                    this,
                    0L,
                    2
            );
            PreventRepeatClick.setDebouncedClickListener(
                    findViewById(R.id.indicator),
                    this,
                    0L,
                    2
            );
        }

        @Override
        public void onClick(View v) {
            // Unlike the first page, the host is resolved with getFragmentActivity, and there are
            // no permission requests: each entry opens a picker directly.
            FragmentActivity host = CommonUtils.getFragmentActivity(this);
            if (host != null) {
                switch (v.getId()) {
                    case R.id.audio_merger: {
                        // Merger and mixer both open the multi picker, with different numeric
                        // arguments and different target activities; the converter uses the single
                        // picker.
                        MultiPickerActivity.Companion.start(
                                host,
                                R.string.audio_merger,
                                MergerActivity.class,
                                2,
                                10
                        );
                        break;
                    }
                    case R.id.audio_mixer: {
                        MultiPickerActivity.Companion.start(
                                host,
                                R.string.audio_mixer,
                                MixerActivity.class,
                                2,
                                2
                        );
                        break;
                    }
                    case R.id.format_converter: {
                        SinglePickerActivity.Companion.start(host, FormatConverterActivity.class);
                        break;
                    }
                    case R.id.indicator: {
                        MainButtonViewPager.this.setCurrentItem(0);
                        break;
                    }
                }
                // Same clicked marking as on the first page; it applies only when the clicked view
                // is a MainButton.
                MainButton btn = null;
                if (v instanceof MainButton) {
                    btn = (MainButton) v;
                }
                if (btn != null) {
                    btn.setClicked(true);
                }
            }
        }

        public HashMap viewCache;

        public View findCachedView(int id) {
            if (viewCache == null) {
                viewCache = new HashMap();
            }
            View cv = (View) viewCache.get(id);
            if (cv == null) {
                View v = findViewById(id);
                viewCache.put(id, v);
                cv = v;
            }
            return cv;
        }
    }

}
