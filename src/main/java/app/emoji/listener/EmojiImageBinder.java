package app.emoji.listener;

import app.emoji.ui.model.Emoji;

import com.vanniktech.emoji.EmojiImageView;

/**
 * Sets up the given emoji image view to show the given emoji.
 */
public interface EmojiImageBinder {
	void apply(EmojiImageView view, Emoji emoji);
}
