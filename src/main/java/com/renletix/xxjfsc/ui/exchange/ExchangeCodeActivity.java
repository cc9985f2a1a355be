/*
 * Shows one exchange's code as a CODE_128 barcode image plus the plain code text, under a title
 * made from the goods name, quantity and unit. Callers start it with actionStart, which puts the
 * ShopExchange into the intent. initView reads it back into shopExchange, and initData then draws
 * from it. The activity is registered with ProjectApp while resumed and removed when destroyed.
 */
package com.renletix.xxjfsc.ui.exchange;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.renletix.xxjfsc.BaseActivity;
import com.renletix.xxjfsc.R;
import com.renletix.xxjfsc.application.ProjectApp;
import com.renletix.xxjfsc.model.ShopExchange;

public class ExchangeCodeActivity extends BaseActivity {
	@Bind(R.id.imgCode)
	ImageView imgCode;
	@Bind(R.id.tvCode)
	TextView tvCode;

	private ShopExchange shopExchange;

	/**
	 * 启动Activity
	 *
	 * @param context 上下文
	 * @param shopExchange 参数
	 */
	public static void actionStart(Context context, ShopExchange shopExchange) {
		// The object goes in as a Serializable extra under "bundle", the key initView reads. If
		// the screen is started any other way, shopExchange is null and initView throws.
		Intent i = new Intent(context, ExchangeCodeActivity.class);
		i.putExtra("bundle", shopExchange);
		context.startActivity(i);
	}

	@Override
	protected int provideLayoutResId() {
		return R.layout.activity_exchange_code;
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		shopExchange = (ShopExchange) getIntent().getSerializableExtra("bundle");
		// For goods "Tea", num 2 and unit "box", the title reads "Tea(2box) - " followed by the
		// exchange_code string.
		mTitleBar.setTitle(shopExchange.getGoodsName() + "(" + shopExchange.getNum() + shopExchange.getUnit() + ") - "
				+ getString(R.string.exchange_code));
	}

	@Override
	protected void initListener() {

	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		// The arguments are height 200 and then width 400. This uses shopExchange, so initView
		// must already have run.
		createBarCode(BarcodeFormat.CODE_128, 200, 400);
		tvCode.setText(shopExchange.getCode());
	}

	@Override
	protected void onResume() {
		super.onResume();
		ProjectApp.addActivity(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ProjectApp.removeActivity(this);
	}

	/**
	 * 生成条码
	 *
	 * @param format 编码格式
	 * @param height 条码高度
	 * @param width  条码宽度
	 */
	public void createBarCode(BarcodeFormat format, int height, int width) {
		try {
			MultiFormatWriter mfWriter = new MultiFormatWriter();
			// The barcode holds the Uri.encode form of the code, while tvCode shows the code
			// unchanged. Characters that Uri.encode escapes therefore differ between the two.
			String finalData = Uri.encode(shopExchange.getCode(), "utf-8");

			// 参数顺序分别为：编码内容，编码类型，生成图片宽度，生成图片高度
			BitMatrix bitMatrix = mfWriter.encode(finalData, format, width, height);

			// 将矩阵信息转换为图片
			int matrixWidth = bitMatrix.getWidth();
			int matrixHeight = bitMatrix.getHeight();
			Bitmap bitmap = Bitmap.createBitmap(matrixWidth, matrixHeight, Bitmap.Config.ARGB_8888);
			for (int x = 0; x < matrixWidth; x++) {
				for (int y = 0; y < matrixHeight; y++) {
					bitmap.setPixel(x, y, bitMatrix.get(x, y) ? Color.BLACK : Color.WHITE);
				}
			}

			if (bitmap != null) {
				imgCode.setImageBitmap(bitmap);
			} else {
				Toast.makeText(getApplicationContext(), "生成二维码失败", Toast.LENGTH_SHORT).show();
			}
		} catch (WriterException e) {
			e.printStackTrace();
			Toast.makeText(getApplicationContext(), "生成二维码失败", Toast.LENGTH_SHORT).show();
		}
	}
}
