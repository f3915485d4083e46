/*
 * Stand-in for the RxImagePicker library (com.mlsdev.rximagepicker), which no registry serves.
 * requestImage() starts the camera (output to a new media store entry) or the gallery picker
 * from a headless fragment added to the activity, and emits the picked image's Uri from its
 * result; a cancelled pick completes without an item.
 */
package com.mlsdev.rximagepicker;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class RxImagePicker {

    private static final String TAG = "RxImagePicker";

    private final FragmentActivity activity;

    private RxImagePicker(Context context) {
        this.activity = (FragmentActivity) context;
    }

    public static RxImagePicker with(Context context) {
        return new RxImagePicker(context);
    }

    public Observable<Uri> requestImage(Sources source) {
        PickerFragment fragment = (PickerFragment) activity.getSupportFragmentManager().findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new PickerFragment();
            activity.getSupportFragmentManager().beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        }
        PublishSubject<Uri> result = PublishSubject.create();
        fragment.result = result;
        Intent intent;
        if (source == Sources.CAMERA) {
            fragment.cameraUri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, fragment.cameraUri);
        } else {
            intent = new Intent(Intent.ACTION_PICK).setType("image/*");
        }
        fragment.startActivityForResult(intent, source.ordinal());
        return result;
    }

    public static class PickerFragment extends Fragment {

        PublishSubject<Uri> result;
        Uri cameraUri;

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (result == null) {
                return;
            }
            if (resultCode == Activity.RESULT_OK) {
                Uri uri = requestCode == Sources.CAMERA.ordinal() ? cameraUri : data.getData();
                result.onNext(uri);
            }
            result.onComplete();
        }
    }
}
