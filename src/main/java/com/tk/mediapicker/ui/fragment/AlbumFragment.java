package com.tk.mediapicker.ui.fragment;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tk.mediapicker.MediaPicker;
import com.tk.mediapicker.R;
import com.tk.mediapicker.bean.MediaBean;
import com.tk.mediapicker.bean.MediaFolderBean;
import com.tk.mediapicker.callback.OnFolderListener;
import com.tk.mediapicker.ui.adapter.AlbumAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The album's media grid. Reads the device's images (and videos when show_video is set) from the
 * media store, newest first, groups them by the folder they lie in and shows one folder at a
 * time, three to a row; the first folder holds them all and may start with a camera cell
 * (show_camera). Options come as arguments: is_single, check_limit, show_video, show_camera.
 * Nothing is read before setPermissionGranted(true).
 */
public class AlbumFragment extends Fragment {

    private RecyclerView recyclerView;
    private TextView emptyView;
    private AlbumAdapter adapter;

    /** The folder being shown; the adapter holds this very list. */
    private final List<MediaBean> mediaList = new ArrayList<>();
    private List<MediaBean> checkList = new ArrayList<>();
    private List<MediaFolderBean> folderList = new ArrayList<>();

    private boolean single = true;
    private int checkLimit = 1;
    private boolean showVideo;
    private boolean showCamera;

    private boolean permissionGranted;
    private boolean loaded;
    private Subscription loading;

    private OnFolderListener folderListener;
    private AlbumAdapter.OnAlbumSelectListener selectListener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.media_fragment_album, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        single = args.getBoolean("is_single", true);
        checkLimit = args.getInt("check_limit", 1);
        showVideo = args.getBoolean("show_video", false);
        showCamera = args.getBoolean("show_camera", false);

        recyclerView = view.findViewById(R.id.album_recyclerview);
        emptyView = view.findViewById(R.id.album_empty);
        adapter = new AlbumAdapter(getContext(), mediaList, checkLimit, single);
        if (!single) {
            adapter.setSelectedMedias(checkList);
        }
        // The adapter reads its listener when it makes cells, so it is set before the list is shown.
        adapter.setOnAlbumSelectListener(selectListener);
        adapter.setHasCamera(showCamera);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        updateEmptyView();
        if (permissionGranted) {
            loadMedia();
        }
    }

    @Override
    public void onDestroyView() {
        if (loading != null) {
            loading.unsubscribe();
            loading = null;
        }
        adapter = null;
        super.onDestroyView();
    }

    public void setPermissionGranted(boolean permissionGranted) {
        this.permissionGranted = permissionGranted;
    }

    /**
     * Reads the media on a background thread and shows the all-media folder when done. Waits
     * for the permission, and for the view when it is not there yet (it loads on creation then);
     * a call while a load runs is dropped.
     */
    public void loadMedia() {
        if (!permissionGranted || adapter == null || loading != null) {
            return;
        }
        final Context context = getContext().getApplicationContext();
        final String allName = getString(showVideo ? R.string.all_media : R.string.all_photo);
        final boolean withVideo = showVideo;
        loading = Observable.fromCallable(() -> readFolders(context, allName, withVideo))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onFoldersRead, error -> {
                    Log.e(MediaPicker.TAG, "cannot read the media store", error);
                    loading = null;
                    onFoldersRead(readFoldersFrom(new ArrayList<MediaBean>(), allName));
                });
    }

    private void onFoldersRead(List<MediaFolderBean> folders) {
        loading = null;
        loaded = true;
        folderList = folders;
        switchFolder(folders.get(0).getMediaList(), true);
        if (folderListener != null) {
            folderListener.onFoldersLoaded(folders);
        }
    }

    /**
     * Shows another folder's media; only the all-media folder (isAll) has the camera cell. The
     * checks stay as they are.
     */
    public void switchFolder(List<MediaBean> medias, boolean isAll) {
        mediaList.clear();
        mediaList.addAll(medias);
        if (adapter != null) {
            adapter.setHasCamera(showCamera && isAll);
            adapter.notifyDataSetChanged();
            recyclerView.scrollToPosition(0);
            updateEmptyView();
        }
    }

    /** The media of the folder being shown, which is what item positions index. */
    public List<MediaBean> getMediaList() {
        return mediaList;
    }

    /** The checked media, in the order they were checked (multiple choice only). */
    public List<MediaBean> getCheckList() {
        return checkList;
    }

    /** Takes the checks made elsewhere (the preview screen) and marks the cells after them. */
    public void setCheckList(List<MediaBean> checkList) {
        this.checkList = checkList != null ? checkList : new ArrayList<MediaBean>();
        if (adapter != null && !single) {
            adapter.setSelectedMedias(this.checkList);
        }
    }

    public void setOnFolderListener(OnFolderListener listener) {
        this.folderListener = listener;
    }

    public void setOnAlbumSelectListener(AlbumAdapter.OnAlbumSelectListener listener) {
        this.selectListener = listener;
        if (adapter != null) {
            adapter.setOnAlbumSelectListener(listener);
        }
    }

    private void updateEmptyView() {
        emptyView.setVisibility(loaded && mediaList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** Every image (and video) of the media store, newest first, grouped into folders. */
    private static List<MediaFolderBean> readFolders(Context context, String allName, boolean withVideo) {
        List<MediaBean> medias = new ArrayList<>();
        readMedia(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false, medias);
        if (withVideo) {
            readMedia(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, true, medias);
        }
        Collections.sort(medias, new Comparator<MediaBean>() {
            @Override
            public int compare(MediaBean a, MediaBean b) {
                return a.getModified() == b.getModified() ? 0 : a.getModified() > b.getModified() ? -1 : 1;
            }
        });
        return readFoldersFrom(medias, allName);
    }

    /**
     * The all-media folder first, then one folder per directory, in the order of their newest
     * item; a folder is named after its directory.
     */
    private static List<MediaFolderBean> readFoldersFrom(List<MediaBean> medias, String allName) {
        Map<String, List<MediaBean>> byDirectory = new LinkedHashMap<>();
        for (MediaBean media : medias) {
            File parent = new File(media.getPath()).getParentFile();
            String directory = parent == null ? "/" : parent.getPath();
            List<MediaBean> list = byDirectory.get(directory);
            if (list == null) {
                list = new ArrayList<>();
                byDirectory.put(directory, list);
            }
            list.add(media);
        }
        List<MediaFolderBean> folders = new ArrayList<>();
        folders.add(new MediaFolderBean(allName, medias));
        for (Map.Entry<String, List<MediaBean>> entry : byDirectory.entrySet()) {
            String name = new File(entry.getKey()).getName();
            folders.add(new MediaFolderBean(name.isEmpty() ? entry.getKey() : name, entry.getValue()));
        }
        return folders;
    }

    /** Adds the readable, non-empty files of one media store table. */
    @SuppressWarnings("deprecation")
    private static void readMedia(Context context, Uri table, boolean video, List<MediaBean> into) {
        String[] columns = {MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.SIZE,
                MediaStore.MediaColumns.DATE_MODIFIED};
        Cursor cursor = context.getContentResolver().query(table, columns,
                MediaStore.MediaColumns.SIZE + ">0", null, MediaStore.MediaColumns.DATE_MODIFIED + " DESC");
        if (cursor == null) {
            return;
        }
        try {
            int dataColumn = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
            int sizeColumn = cursor.getColumnIndex(MediaStore.MediaColumns.SIZE);
            int modifiedColumn = cursor.getColumnIndex(MediaStore.MediaColumns.DATE_MODIFIED);
            while (cursor.moveToNext()) {
                String path = dataColumn < 0 ? null : cursor.getString(dataColumn);
                if (path == null || !new File(path).isFile()) {
                    continue;
                }
                long size = sizeColumn < 0 ? 0 : cursor.getLong(sizeColumn);
                long modified = modifiedColumn < 0 ? 0 : cursor.getLong(modifiedColumn);
                into.add(new MediaBean(path, size > 0 ? size : new File(path).length(), video, modified));
            }
        } finally {
            cursor.close();
        }
    }
}
