/*
 * Declares a single callback that receives an emoji image view and its emoji.
 */
package app.emoji.listener;

import com.vanniktech.emoji.emoji.Emoji;

import com.vanniktech.emoji.EmojiImageView;

public interface EmojiImageCallback {
	void apply(EmojiImageView view, Emoji emoji);
}
