package com.android.packagelib.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * Stand-in for the maker's library banner pager: one ImageView per URL, turning every few seconds,
 * 198 px high per 320 px of width as the dial screen expects. The listener fills each image and
 * hears which one was tapped.
 */
public class MyViewPagerBanners extends ViewFlipper {

	public interface PagerBannersListener {

		public void onImageClick(int position, View view);

		public void ShowImage(String url, ImageView imageView);
	}

	public MyViewPagerBanners(Context context, AttributeSet attrs) {
		super(context, attrs);
		setFlipInterval(4000);
		setAutoStart(true);
	}

	public void setImages(List<String> urls, final PagerBannersListener listener) {
		removeAllViews();
		for (int i = 0; i < urls.size(); i++) {
			final int position = i;
			ImageView image = new ImageView(getContext());
			image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			image.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					listener.onImageClick(position, v);
				}
			});
			addView(image);
			listener.ShowImage(urls.get(i), image);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int height = MeasureSpec.getSize(widthMeasureSpec) * 198 / 320;
		super.onMeasure(widthMeasureSpec,
				MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
	}
}
