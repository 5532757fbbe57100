/*
 * Draws the loyalty card whenever PackRepository's shared pack data emits. The view observes that
 * LiveData for as long as the view lives, and every emission runs showPack, which rewrites the
 * four texts and rebuilds both the row of use chips and the emoji list from scratch. The chip row
 * and the emoji list come from different parts of the response: the chips from pack.data and the
 * emojis from meta.items.
 */
package app.account.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import app.pack.model.CardInfo;
import app.pack.model.Emoji;
import app.pack.model.PackRepository;
import app.pack.model.PackResponse;
import app.pack.model.PackUsage;
import app.ui.widget.EmojiListItemView;
import app.ui.widget.PromoChip;

import com.vanniktech.emoji.EmojiManager;
import com.vanniktech.emoji.ios.IosEmojiProvider;
import com.velbelia.partyadvisor.R;

/**
 * Pack page of the home pager: the loyalty card that PackRepository fetches when the tab is
 * chosen, with one chip per use level and the card's emoji list.
 */
public class ExtraFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The emoji rows draw through an installed provider.
        EmojiManager.install(new IosEmojiProvider());
        final View view = inflater.inflate(R.layout.fragment_extra, container, false);
        // The observer is bound to the view's lifecycle and captures this view, so a rebuilt view
        // gets its own observer and the old one is dropped.
        PackRepository.INSTANCE.packData.observe(getViewLifecycleOwner(), new Observer<PackResponse>() {
            @Override
            public void onChanged(PackResponse pack) {
                showPack(view, pack);
            }
        });
        return view;
    }

    /**
     * A level is lit while it is the current one or done; the first chip is the left end of the
     * card and the last its right end.
     */
    public final void showPack(View view, PackResponse pack) {
        CardInfo meta = pack.meta;
        ((TextView) view.findViewById(R.id.pack_title)).setText(meta.title);
        ((TextView) view.findViewById(R.id.pack_subtitle)).setText(meta.subtitle);
        ((TextView) view.findViewById(R.id.pack_remember)).setText(meta.remember);
        ((TextView) view.findViewById(R.id.pack_note)).setText(meta.note);

        LinearLayout uses = view.findViewById(R.id.pack_uses);
        // Clearing first lets a second emission replace the chips instead of appending to them.
        uses.removeAllViews();
        for (int i = 0; i < pack.data.size(); i++) {
            PackUsage usage = pack.data.get(i);
            // Left is tested first, so with three uses the sides are Left, Center and Right; with
            // two they are Left and Right; and a single use is Left only.
            PromoChip.PromoChipSide side = i == 0 ? PromoChip.PromoChipSide.Left
                    : i == pack.data.size() - 1 ? PromoChip.PromoChipSide.Right : PromoChip.PromoChipSide.Center;
            // A null current or done flag counts as false, so only an explicit true lights the
            // chip.
            boolean lit = Boolean.TRUE.equals(usage.current) || Boolean.TRUE.equals(usage.done);
            // The label is uses over total, so 2 uses of 5 reads "2/5".
            uses.addView(new PromoChip(getContext(), lit, usage.uses + "/" + usage.total, side));
        }

        LinearLayout emojis = view.findViewById(R.id.pack_emojis);
        // The emoji list is rebuilt for the same reason as the chips, one item per entry of
        // meta.items, in order.
        emojis.removeAllViews();
        for (Emoji emoji : meta.items) {
            EmojiListItemView item = new EmojiListItemView(getContext());
            item.setIcon(emoji.emoji);
            item.setText(emoji.text);
            emojis.addView(item);
        }
    }
}
