/*
 * Renders one already-loaded native ad into a caller's container and reports its show and click
 * events through ALiSLS. The constructor only stores the ad object, its adType and a slot
 * position. show must then be called with the target container; it casts the object by adType and
 * hands it to one of three binders. Two binders drive SDK-rendered express ads, which replace the
 * container's content once rendering succeeds, and the third inflates a custom layout and fills it
 * from NativeUnifiedADData fields. Every binder reads nativeContainView and the custom binder also
 * reads nativeView, so show sets both before binding.
 */
package com.jaltevan.orangecat.ad.natived;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;
import com.androidquery.callback.BitmapAjaxCallback;
import com.bytedance.applog.tracker.Tracker;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.express2.AdEventListener;
import com.qq.e.ads.nativ.express2.NativeExpressADData2;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;
import com.jaltevan.orangecat.ApplicationContext;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.commonlib.utils.ALiSLS;
import com.jaltevan.orangecat.ui.readercore.imageloader.GlideImageLoader;
import com.jaltevan.orangecat.view.SuperTextView;

import java.util.ArrayList;
import java.util.List;

public class NativeAdView {
    /**
     * SDK ad object; show casts it to NativeUnifiedADData, TTNativeExpressAd or
     * NativeExpressADData2 for adType 1, 2 or 4, so the object and adType must agree or the cast
     * throws ClassCastException.
     */
    public Object object;
    public int adType;//广告类型
    /**
     * Set in show for adType 1 only; because inflate is given a root it returns that root, so this
     * is the same container as nativeContainView and lookups on it search the whole container.
     */
    public ViewGroup nativeView;
    /**
     * Container passed to show; the binders fill it and the close button empties it.
     */
    public ViewGroup nativeContainView;
    /**
     * Slot position, sent as a string with every ALiSLS event.
     */
    public int position;

    /**
     * Only stores its arguments; nothing is inflated or reported until show.
     */
    public NativeAdView(Object object, int adType, int position) {
        this.adType = adType;
        this.object = object;
        this.position = position;
    }

    /**
     * Shows the independent_textView placeholder if the container has one, then renders the
     * express ad; on success the container is emptied and the rendered view is added centred at
     * its own wrap size, while a render failure leaves the container as it was. Clicks are
     * reported with a literal "2", which equals the adType show uses for this branch.
     */
    private void bindTouTiaoTemple(TTNativeExpressAd ttNativeExpressAd) {
        View independentTextView = nativeContainView.findViewById(R.id.independent_textView);
        if (independentTextView != null) {
            independentTextView.setVisibility(View.VISIBLE);
        }
        ttNativeExpressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                ALiSLS.getInstance().sendAd("2", "" + position, "ad_click");
            }

            @Override
            public void onAdShow(View view, int type) {

            }

            @Override
            public void onRenderFail(View view, String msg, int code) {

            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.CENTER;
                // Clearing first drops the placeholder and any earlier content, so the rendered
                // view is the only child afterwards.
                nativeContainView.removeAllViews();
                nativeContainView.addView(view, layoutParams);
            }
        });
        // The listener is attached before render so its callbacks are in place when rendering
        // reports back.
        ttNativeExpressAd.render();
    }

    /**
     * Same flow as bindTouTiaoTemple for NativeExpressADData2, except the rendered view comes from
     * getAdView and is stretched to the container's width, and clicks are reported as "4".
     */
    private void bindGdtTemple(final NativeExpressADData2 nADData) {
        View independentTextView = nativeContainView.findViewById(R.id.independent_textView);
        if (independentTextView != null) {
            independentTextView.setVisibility(View.VISIBLE);
        }
        nADData.setAdEventListener(new AdEventListener() {
            @Override
            public void onClick() {
                ALiSLS.getInstance().sendAd("4", "" + position, "ad_click");
            }

            @Override
            public void onRenderFail() {

            }

            @Override
            public void onExposed() {

            }

            @Override
            public void onRenderSuccess() {
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.CENTER;
                nativeContainView.removeAllViews();
                nativeContainView.addView(nADData.getAdView(), layoutParams);
            }

            @Override
            public void onAdClosed() {

            }
        });
        nADData.render();
    }


    /**
     * Builds the custom layout for adType 1: inflates a pattern-specific item layout into
     * constraint_gdtcustomContainer, fills poster, title, description and icon, registers click
     * targets with the SDK, binds video for pattern 2 and adds a close button. The views looked up
     * after inflation come from the item layout, so each item layout needs native_ad_container,
     * img_poster and the download button, while gdt_media_view may be absent.
     */
    private void bindSelfRenderView(final NativeUnifiedADData adData) {
        final ViewGroup gdtCustomContainer = nativeView.findViewById(R.id.constraint_gdtcustomContainer);
        // Patterns 1, 4 and any value other than 2 choose between the same two image layouts: a
        // picture 600 wide and 900 high is taller than wide and gets the vertical layout, while
        // 900x600 or a square 600x600 gets the other one.
        int adPatternType = adData.getAdPatternType();
        if (adPatternType == 1) {
            if (adData.getPictureHeight() > adData.getPictureWidth()) {
                LayoutInflater.from(nativeContainView.getContext()).inflate(R.layout.item_gdt_self_rendering_big_img_vertical, gdtCustomContainer);
            } else {
                LayoutInflater.from(nativeContainView.getContext()).inflate(R.layout.item_gdt_self_rendering_big_img, gdtCustomContainer);
            }
        } else if (adPatternType == 4) {
            if (adData.getPictureHeight() > adData.getPictureWidth()) {
                LayoutInflater.from(nativeContainView.getContext()).inflate(R.layout.item_gdt_self_rendering_big_img_vertical, gdtCustomContainer);
            } else {
                LayoutInflater.from(nativeContainView.getContext()).inflate(R.layout.item_gdt_self_rendering_big_img, gdtCustomContainer);
            }
        } else if (adPatternType == 2) {
            LayoutInflater.from(nativeContainView.getContext()).inflate(R.layout.item_gdt_self_rendering_video, gdtCustomContainer);
        } else {
            if (adData.getPictureHeight() > adData.getPictureWidth()) {
                LayoutInflater.from(nativeContainView.getContext()).inflate(R.layout.item_gdt_self_rendering_big_img_vertical, gdtCustomContainer);
            } else {
                LayoutInflater.from(nativeContainView.getContext()).inflate(R.layout.item_gdt_self_rendering_big_img, gdtCustomContainer);
            }
        }

        NativeAdContainer nativeAdContainer = nativeView.findViewById(R.id.native_ad_container);
        ImageView imgPoster = nativeView.findViewById(R.id.img_poster);
        MediaView mediaView = nativeView.findViewById(R.id.gdt_media_view);
        // Its label is set from the ad's state now and again on every onADStatusChanged.
        final SuperTextView superTextView_gdtAdvertisement_download = nativeView.findViewById(R.id.superTextView_gdtAdvertisementDownload);
        updateAdAction(superTextView_gdtAdvertisement_download, adData);

        ImageView imageView_gdtAdvertisementIcon = nativeView.findViewById(R.id.imageView_gdtAdvertisementIcon);
        // AQuery lookups below search nativeView, so they reach the views of the item layout
        // inflated above.
        AQuery aQuery = new AQuery(nativeView);
        // Patterns 1 and 4 load getImgUrl into the poster, pattern 3 uses the first entry of
        // getImgList when that list is not null, and other patterns get no poster image here.
        if (adPatternType == 1 || adPatternType == 4)
            aQuery.id(R.id.img_poster).image(adData.getImgUrl(), false, true, 0, 0, new BitmapAjaxCallback() {
                @Override
                public void callback(String url, ImageView iv, Bitmap bm, AjaxStatus status) {

                    // The bitmap is applied only while the poster is visible; a hidden poster is
                    // left as it is.
                    if (iv.getVisibility() == View.VISIBLE)
                        iv.setImageBitmap(bm);
                }

            });
        if (adPatternType == 3) {
            List<String> imgList = adData.getImgList();
            if (imgList != null) {
                String url = imgList.get(0);
                aQuery.id(R.id.img_poster).image(url, false, true, 0, 0, new BitmapAjaxCallback() {
                    @Override
                    public void callback(String url, ImageView iv, Bitmap bm, AjaxStatus status) {
                        if (iv.getVisibility() == View.VISIBLE)
                            iv.setImageBitmap(bm);
                    }

                });
            }
        }
        aQuery.id(R.id.textView_gdtAdvertisementName).text(adData.getTitle());
        aQuery.id(R.id.textView_gdtAdvertisementDesc).text(adData.getDesc());
        GlideImageLoader.load(adData.getIconUrl(), imageView_gdtAdvertisementIcon, GlideImageLoader.getEmptyConfig());

        // The container, the media view when the layout has one, and the download button are the
        // views handed to the SDK as click targets.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdContainer);
        if (mediaView != null)
            clickableViews.add(mediaView);
        // Built here only to be passed as the third argument of bindAdToView.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.TOP;
        clickableViews.add(superTextView_gdtAdvertisement_download);

        adData.bindAdToView(nativeContainView.getContext(), nativeAdContainer, layoutParams, null, clickableViews);
        adData.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADExposed() {
            }

            @Override
            public void onADClicked() {
                // Uses the instance adType rather than a literal; only adType 1 reaches this
                // binder, so clicks are reported as "1".
                ALiSLS.getInstance().sendAd("" + adType, "" + position, "ad_click");
            }

            @Override
            public void onADError(AdError adError) {

            }

            @Override
            public void onADStatusChanged() {
                // Keeps the button label current as an app ad's status or download progress
                // changes.
                updateAdAction(superTextView_gdtAdvertisement_download, adData);
            }

        });
        // Only pattern 2 binds the media view; the video autoplays muted, and a click on it is
        // reported the same way as an ad click.
        if (adPatternType == 2) {
            VideoOption.Builder builder = new VideoOption.Builder();
            builder.setAutoPlayMuted(true);
            VideoOption build = builder.setAutoPlayPolicy(0).build();
            adData.bindMediaView(mediaView, build, new NativeADMediaListener() {
                @Override
                public void onVideoInit() {

                }

                @Override
                public void onVideoLoading() {

                }

                @Override
                public void onVideoReady() {

                }

                @Override
                public void onVideoStart() {

                }

                @Override
                public void onVideoPause() {

                }

                @Override
                public void onVideoResume() {

                }

                @Override
                public void onVideoLoaded(int i) {

                }

                @Override
                public void onVideoCompleted() {

                }

                @Override
                public void onVideoStop() {

                }

                @Override
                public void onVideoClicked() {
                    ALiSLS.getInstance().sendAd("" + adType, "" + position, "ad_click");
                }

                @Override
                public void onVideoError(AdError adError) {

                }
            });
        }

        // The close button is added as the last child of constraint_gdtcustomContainer, after the
        // inflated item layout, at the end edge.
        FrameLayout.LayoutParams layoutParams_ = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ImageView frameLayout_close = new ImageView(gdtCustomContainer.getContext());
        frameLayout_close.setImageResource(R.drawable.ic_ad_new_close);
        layoutParams_.gravity = Gravity.END;
        gdtCustomContainer.addView(frameLayout_close, layoutParams_);
        frameLayout_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                // Closing empties the whole container passed to show, not just the custom layout;
                // Tracker.onClick records the click first.
                nativeContainView.removeAllViews();
            }
        });
    }

    /**
     * Non-app ads always get the view label. App ads are labelled by getAppStatus: 0, 1, 2, 8 and
     * 16 each have a fixed label, 4 shows the download progress (progress 37 gives "37%"), and any
     * other status falls back to the view label.
     */
    private void updateAdAction(TextView superTextView_gdtAdvertisement_download, NativeUnifiedADData adData) {
        if (!adData.isAppAd()) {
            superTextView_gdtAdvertisement_download.setText("立即查看");
            return;
        }
        switch (adData.getAppStatus()) {
            case 0:
                superTextView_gdtAdvertisement_download.setText("立即下载");
                break;
            case 1:
                superTextView_gdtAdvertisement_download.setText("立即启动");
                break;
            case 2:
                superTextView_gdtAdvertisement_download.setText("立即更新");
                break;
            case 4:
                superTextView_gdtAdvertisement_download.setText(adData.getProgress() + "%");
                break;
            case 8:
                superTextView_gdtAdvertisement_download.setText("立即安装");
                break;
            case 16:
                superTextView_gdtAdvertisement_download.setText("下载失败");
                break;
            default:
                superTextView_gdtAdvertisement_download.setText("立即查看");
                break;
        }
    }

    /**
     * Returns at once when object is null, leaving nativeContainView unchanged. For adType 1 it
     * empties the container and inflates idLayoutOne when the picture is taller than wide,
     * otherwise idLayoutTwo, before binding; the two template types keep the container's content
     * until rendering succeeds. Any adType other than 1, 2 or 4 only records the container.
     * ad_show is sent as soon as binding starts, before a template has finished rendering.
     */
    public void show(ViewGroup viewGroup, int idLayoutOne, int idLayoutTwo) {
        if (object == null)
            return;
        LayoutInflater inflater = (LayoutInflater) ApplicationContext.context().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Must be set before any binder runs, since all of them read it.
        this.nativeContainView = viewGroup;
        if (adType == 1) {
            viewGroup.removeAllViews();
            NativeUnifiedADData nativeUnifiedADData = (NativeUnifiedADData) object;
            if (nativeUnifiedADData.getPictureHeight() > nativeUnifiedADData.getPictureWidth()) {
                nativeView = (ViewGroup) inflater.inflate(idLayoutOne, viewGroup);
            } else {
                nativeView = (ViewGroup) inflater.inflate(idLayoutTwo, viewGroup);
            }
            bindSelfRenderView(nativeUnifiedADData);
            ALiSLS.getInstance().sendAd("" + adType, "" + position, "ad_show");
        } else if (adType == 2) {
            bindTouTiaoTemple((TTNativeExpressAd) object);
            ALiSLS.getInstance().sendAd("" + adType, "" + position, "ad_show");
        } else if (adType == 4) {
            bindGdtTemple((NativeExpressADData2) object);
            ALiSLS.getInstance().sendAd("" + adType, "" + position, "ad_show");
        }
    }
}
