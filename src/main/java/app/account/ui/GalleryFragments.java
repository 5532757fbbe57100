/*
 * Shows one gallery page from its fragment arguments. The newInstance overloads all end in the
 * two-argument form, which stores "url" and "title" in a Bundle, passing null for any that are
 * missing. onCreateView reads them back, loads the image only when a url is given, and always sets
 * the title text.
 */
package app.account.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.velbelia.partyadvisor.R;

/**
 * One page of an image gallery: the image at "url", with an optional "title" over it. A page
 * without an image stays empty.
 */
public class GalleryFragments extends Fragment {

    public static GalleryFragments newInstance() {
        return newInstance(null, null);
    }

    public static GalleryFragments newInstance(String url) {
        return newInstance(url, null);
    }

    /**
     * Arguments set here are kept by the fragment manager, so a fragment recreated by the system
     * still finds its url and title.
     */
    public static GalleryFragments newInstance(String url, String title) {
        GalleryFragments fragment = new GalleryFragments();
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gallery, container, false);
        // A null title leaves the title view empty, because TextView shows null as empty text.
        String url = getArguments().getString("url");
        // A null or empty url skips the load entirely, so the image view keeps what the layout
        // gives it.
        if (url != null && !url.isEmpty()) {
            ImageView image = view.findViewById(R.id.gallery_image);
            ImageLoader.getInstance().displayImage(url, image);
        }
        ((TextView) view.findViewById(R.id.gallery_title)).setText(getArguments().getString("title"));
        return view;
    }
}
