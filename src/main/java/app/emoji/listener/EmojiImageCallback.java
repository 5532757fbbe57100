package app.emoji.listener;

import app.emoji.ui.model.Emoji;

import com.vanniktech.emoji.EmojiImageView;

/**
 * Same shape as EmojiImageBinder: receives an emoji image view and its emoji.
 */
public interface EmojiImageCallback {
	void apply(EmojiImageView view, Emoji emoji);
}
