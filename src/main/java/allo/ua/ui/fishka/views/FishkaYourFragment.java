/*
 * Shows a card code as a CODE_128 barcode image. onAttach gets a RequestViewModel scoped to the
 * host activity, so its state is shared with other fragments of that activity. onViewCreated
 * observes the view model's second label, and each non-empty value is drawn after a 100 ms delay
 * into the image view at the view's current size. Rendering turns a one-row bit matrix into a
 * bitmap as tall as the view, and encoding failures are only logged.
 */
package allo.ua.ui.fishka.views;

import app.ui.cart.BaseCartFragment;

import allo.ua.R;
import allo.ua.utils.LogUtil;
import allo.ua.utils.toolbar.ToolbarConfig;
import allo.ua.utils.toolbar.ToolbarController;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;

import app.viewmodels.RequestViewModel;

import java.util.Arrays;

import com.google.zxing.common.BitMatrix;

public class FishkaYourFragment extends BaseCartFragment {
    @BindView(R.id.barcode_view)
    protected ImageView mBarcodeView;
    private RequestViewModel viewModel;

    private Bitmap renderBarcode(String text, int width, int height) throws WriterException {
        MultiFormatWriter writer = new MultiFormatWriter();
        // The text is URI-encoded before encoding, so for example "12 34" is written into the
        // barcode as "12%2034". The bitmap width comes from the matrix, not from the requested
        // width.
        BitMatrix bitMatrix = writer.encode(Uri.encode(text), BarcodeFormat.CODE_128, width, 1);
        int BLACK = 0xFF000000;
        int WHITE = 0xFFFFFFFF;
        // One buffer holds a full column and is reused for every x. A height of 0 makes
        // createBitmap throw IllegalArgumentException, which showBarcode catches.
        int[] row = new int[height];

        Bitmap bmp = Bitmap.createBitmap(bitMatrix.getWidth(), height, Bitmap.Config.ARGB_8888);

        // The matrix is a single row high; each column is stretched over the whole bitmap height.
        for (int x = 0; x < bitMatrix.getWidth(); x++) {
            Arrays.fill(row, bitMatrix.get(x, 0) ? BLACK : WHITE);
            // With width 1 and stride 1, the row.length values are written straight down column x.
            bmp.setPixels(row, 0 /* offset */, 1 /* stride */, x, 0, 1, row.length);
        }
        return bmp;
    }

    @Override
    public void refreshIfPending() {
        super.refreshIfPending();
        ToolbarController toolbarManager = getToolbarManager();
        if (toolbarManager != null) {
            toolbarManager.setMenuCallback(ToolbarConfig.ToolbarState.BACK_STATE).setTitleText(ToolbarConfig.ToolbarElement.TITLE_TOOLBAR, getString(R.string.fishka_title));
        }
    }

    @Override
    public String getLogTag() {
        return "FishkaYourFragment";
    }

    public static BaseCartFragment newInstance() {
        return new FishkaYourFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getActivity() != null) {
            // Activity scope returns the same RequestViewModel instance to any fragment of this
            // activity that asks for it.
            viewModel = new ViewModelProvider(getActivity()).get(RequestViewModel.class);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fishka_your_fragment, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    private void showBarcode(String code) {
        try {
            // Width and height are read when the posted task runs. A zero height makes the render
            // throw, so the error is logged and the image stays unchanged.
            Bitmap barcode = renderBarcode(code, mBarcodeView.getWidth(), mBarcodeView.getHeight());
            mBarcodeView.setImageBitmap(barcode);
        } catch (WriterException | IllegalArgumentException e) {
            LogUtil.logMessage(e.getMessage());
        }
    }

    private void showBarcodeDelayed(String code) {
        // Null or empty labels post nothing, so the previous barcode stays on screen.
        if (TextUtils.isEmpty(code)) return;
        // LiveData delivers on the main thread, so this Handler binds to the main looper and the
        // render runs there too.
        new Handler().postDelayed(() -> showBarcode(code), 100L);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Bound to the view lifecycle, so label updates stop once the view is destroyed.
        viewModel.getSecondLabel().observe(getViewLifecycleOwner(), this::showBarcodeDelayed);
    }
}
