/*
 * Lets the user pick a profile picture from the gallery or take one with the camera, crop it to a
 * square and upload it. On first view creation the fragment opens a chooser. The camera writes
 * into a cache file because it returns no data, and onActivityResult loads either the returned URI
 * or that file into the crop view through Glide, or leaves when nothing usable came back. The save
 * item starts a multipart upload whose body encodes the cropped bitmap as PNG only when it is
 * written, scaled down if it is larger than 768 pixels on a side. Success refreshes the account
 * before a "saved" toast and leaving; an error shows a toast and also leaves.
 */
package de.beltelio.app.beltelio.ui.profile;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import okio.BufferedSink;

import butterknife.BindView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.isseiaoki.simplecropview.CropImageView;
import com.isseiaoki.simplecropview.util.BitmapScaler;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.com.network.BeltelioCallBuilder;
import de.beltelio.app.beltelio.components.users.AccountManager;
import de.beltelio.app.beltelio.config.GlideApp;
import de.beltelio.app.beltelio.service.ServiceLocator;
import de.beltelio.app.beltelio.ui.base.NetworkCallFragment;
import de.beltelio.app.beltelio.util.glide.CropImageViewTarget;
import de.beltelio.app.beltelio.util.resources.drawable.Draw;

import beltelio.rest.dto.error.ErrorDto;

import java.io.File;
import java.io.IOException;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;

public class EditPictureFragment extends NetworkCallFragment<ProfileActivity> {

    /**
     * Upper bound in pixels for each side of the uploaded image; both the crop view's output limit
     * and scaleBitmapIfNeeded use it.
     */
    public static final int IMAGE_MAX_SIZE = 768;
    public static final int IMAGE_MAX_WIDTH = IMAGE_MAX_SIZE;
    public static final int IMAGE_MAX_HEIGHT = IMAGE_MAX_SIZE;

    /**
     * Lets onActivityResult recognise the chooser's result.
     */
    private static final int REQUEST_CODE = 4711;

    @BindView(R.id.img_profile_edit)
    CropImageView cropImageView;

    // It's used to save data for the case "take picture",
    // because data == null when we take a picture
    private File cacheFile;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The camera intent in pickImage writes to this file and the camera branch of
        // onActivityResult reads it back; the name is fixed, so each capture overwrites the last
        // one.
        cacheFile = new File(getActivity().getExternalCacheDir(), "temp_profile.jpg");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (cacheFile != null) {
            // Removes the temporary capture when the fragment is destroyed; the result of delete
            // is ignored, so a file that was never written causes no error.
            cacheFile.delete();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setDarkText();

        setHasOptionsMenu(true);
        hideMenuWhenLoading();

        // Output is capped at 768x768, the frame is held square and cannot shrink below 100dp.
        cropImageView.setOutputMaxSize(IMAGE_MAX_SIZE, IMAGE_MAX_SIZE);
        cropImageView.setCropMode(CropImageView.CropMode.SQUARE);
        cropImageView.setMinFrameSizeInDp(100);
        cropImageView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.secondaryBackground));
        cropImageView.setOverlayColor(0xaa1c1c1c);
        cropImageView.setFrameColor(ContextCompat.getColor(getContext(), R.color.primary));
        cropImageView.setHandleColor(ContextCompat.getColor(getContext(), R.color.primary));
        cropImageView.setGuideShowMode(CropImageView.ShowMode.NOT_SHOW);

        // The picker opens as soon as the view is first created. The crop view stays empty until a
        // result arrives.
        if (savedInstanceState == null) {
            pickImage();
        }
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.fragment_profile_picture;
    }

    @Override
    public int getTitleRes() {
        return R.string.edit_picture;
    }

    /**
     * Combines a gallery content picker and a camera capture into one chooser dialog; the camera
     * intent is added as an extra initial intent next to the picker.
     */
    private void pickImage() {
        /* First we have to build an intent to open the gallery application by default */
        final Intent pickIntent = new Intent();
        pickIntent.setType("image/*");
        pickIntent.setAction(Intent.ACTION_GET_CONTENT);

        /* Then we have to build a second intent to build an photo built-in application to make a picture by camera */
        final Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cacheFile)); // This line saved the photo
        // in the app's external cache storage

        /* Now we have to merge those two intents with specific start intent for the choose dialog */
        final Intent chooserIntent = Intent.createChooser(pickIntent, getString(R.string.make_load_photo));
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{cameraIntent});

        /* Start the intent */
        try {
            // If the chooser cannot be started, for any exception, showIntentToUpdateServices is
            // called instead of letting the fragment crash.
            startActivityForResult(chooserIntent, REQUEST_CODE);
        } catch (final Exception e) {
            showIntentToUpdateServices();
        }
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        final MenuItem modifyItem = menu.add(0, R.string.save, 0, R.string.save);
        // This save item is visible from the start and uploads whatever the crop view currently
        // holds.
        modifyItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);

        Draw.loadVector(R.drawable.ic_check).colorRes(R.color.white).into(modifyItem);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case R.string.save:
                startUpload();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    private void startUpload() {
        sendRequest(new BeltelioCallBuilder<Void>() {
            @NonNull
            @Override
            protected Call<Void> buildCall() {
                // The body is produced lazily: cropping and encoding happen when OkHttp writes the
                // request, not when the call is built.
                final RequestBody requestBody = new RequestBody() {
                    @Override
                    public MediaType contentType() {
                        return MediaType.parse("application/octet-stream");
                    }

                    @Override
                    public void writeTo(@NonNull BufferedSink sink) throws IOException {
                        Bitmap croppedImage = cropImageView.getCroppedBitmap();
                        Bitmap srcImage = getBitmap(cropImageView);

                        // With no cropped result, or no bitmap drawable in the crop view, the
                        // builder's cancel is called and nothing is written.
                        if (croppedImage == null || srcImage == null) {
                            cancel();
                            return;
                        }

                        // For example, a 1000x1000 crop becomes 768x768, while a 500x500 crop is
                        // passed through unchanged.
                        croppedImage = scaleBitmapIfNeeded(croppedImage, srcImage);
                        // PNG is lossless, so the quality value of 100 is ignored by the encoder.
                        croppedImage.compress(Bitmap.CompressFormat.PNG, 100, sink.outputStream());
                        // Frees the pixel memory of the encoded bitmap right after it has been
                        // written.
                        if (!croppedImage.isRecycled()) {
                            croppedImage.recycle();
                        }
                    }
                };

                // The image goes out as the multipart form field "upload" with the file name
                // upload.png.
                final MultipartBody.Part file = MultipartBody.Part.create(
                        Headers.of("Content-Disposition", "form-data; name=\"upload\"; filename=\"upload.png\""),
                        requestBody);

                return ServiceLocator.getWebService().updateProfilePicture(file);
            }

            @Override
            protected void onResponseSuccess(final Void model) {
                // The toast and the exit wait for the refreshed user, so the next screen shows the
                // new picture data.
                AccountManager.refreshUser(user -> onUserRefreshed());
            }

            @Override
            protected void onResponseError(@NonNull final ErrorDto error) {
                super.onResponseError(error);
                // The default error handling runs first, then the fragment shows its own toast and
                // leaves.
                onUploadFailed();
            }

            @Override
            public int getNetworkProgressString() {
                return R.string.network_saving;
            }
        });
    }

    private void onUploadFailed() {
        // Without a controller there is no context for the toast, so the callback does nothing.
        if (getController() == null) {
            return;
        }

        Toast.makeText(getController(), R.string.network_error, Toast.LENGTH_SHORT).show();
        getFragmentManager().popBackStack();
    }

    private void onUserRefreshed() {
        if (getController() == null) {
            return;
        }

        Toast.makeText(getController(), R.string.saved, Toast.LENGTH_SHORT).show();
        getFragmentManager().popBackStack();
    }

    /**
     * Any other request code, or a result other than RESULT_OK such as a cancel, pops the fragment
     * because there is nothing to crop.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        /* Check if the request and resultCode is ok */
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {

            // Check if data exists - if not (RESULT_OK), this is the picture from the camera
            if (data == null || data.getData() == null) {
                // A camera result carries no data URI, so the picture is read from the cache file
                // if the camera wrote it.
                if (cacheFile != null && cacheFile.isFile()) {
                    // Disk and memory caches are skipped because the same file path holds a
                    // different photo after each capture, and a cached copy could show an older
                    // one.
                    GlideApp.with(getContext())
                            .asBitmap()
                            .load(cacheFile)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .into(new CropImageViewTarget(cropImageView));
                } else {
                    Toast.makeText(getContext(), R.string.error_could_not_load_photo, Toast.LENGTH_SHORT).show();
                    getFragmentManager().popBackStack();
                }
            } else {
                // A gallery pick delivers its image as the data URI, which Glide loads straight
                // into the crop view.
                GlideApp.with(getContext())
                        .asBitmap()
                        .load(data.getData())
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .into(new CropImageViewTarget(cropImageView));
            }
        } else {
            getFragmentManager().popBackStack();
        }
    }

    /**
     * Scales only when a side exceeds 768; destWidth and destHeight stay 0 otherwise, which skips
     * the branch and returns the input unchanged. When it scales, both sides become 768, e.g.
     * 1024x1024 gives 768x768.
     */
    private Bitmap scaleBitmapIfNeeded(Bitmap srcImage, Bitmap originalImage) {
        final int origWidth = srcImage.getWidth();
        final int origHeight = srcImage.getHeight();

        int destWidth = 0;
        int destHeight = 0;

        // --- Calculate the new size
        if (origWidth > IMAGE_MAX_WIDTH || origHeight > IMAGE_MAX_HEIGHT) {
            destWidth = IMAGE_MAX_WIDTH;
            destHeight = Math.round(IMAGE_MAX_WIDTH);
        }
        // ---

        if (destWidth > 0 && destHeight > 0) {
            final Bitmap scaledBitmap = BitmapScaler.scale(srcImage, destWidth, destHeight);

            // The input is recycled only when it is neither originalImage, which is the crop
            // view's bitmap here, nor the bitmap being returned, so no bitmap still in use is
            // freed.
            if (srcImage != originalImage && srcImage != scaledBitmap) {
                srcImage.recycle();
            }
            return scaledBitmap;
        }

        return srcImage;
    }

    /**
     * Returns null when the view has no drawable or the drawable is not a BitmapDrawable, which
     * makes writeTo cancel the upload.
     */
    private Bitmap getBitmap(ImageView imageView) {
        final Drawable drawable = imageView.getDrawable();
        if (drawable != null && drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        return null;
    }
}
