/*
 * Maps the profile repository's LiveData to the header's name and avatar. Each mapping runs
 * whenever the profile emits, and a null profile gives null for both. The profile load starts in
 * init, once per model. loadImage hands a url to the shared image loader, and onCardClick opens
 * MenuActivity.
 */
package com.velbelia.partyadvisor.fragments

import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import app.profile.viewmodel.ProfileViewModel
import com.nostra13.universalimageloader.core.ImageLoader
import com.velbelia.partyadvisor.activities.MenuActivity

/**
 * Header of the profile page: the user's name and avatar from the profile, which is loaded when
 * the model is made, and the card that opens the menu.
 */
class HomeProfileViewModel(repository: ProfileViewModel) : ViewModel() {

    /**
     * The name updates only while something observes it, such as the bound layout.
     */
    val name: LiveData<String> = Transformations.map(repository.profileData) { it?.name }

    // The profile image, else the url of its principal photo.
    val avatarUrl: LiveData<String> = Transformations.map(repository.profileData) { profile ->
        profile?.image ?: profile?.profileResources?.firstOrNull { it.principal }?.url
    }

    init {
        // With no image but profile resources in which only the second one is principal, the
        // avatar is that second resource's url; with none principal, it is null.
        repository.loadProfile()
    }

    fun onCardClick(view: View) {
        // The activity is started from the view's own context, so the click works wherever the
        // view is attached.
        view.context.startActivity(Intent(view.context, MenuActivity::class.java))
    }

    companion object {
        // A null or empty url clears the image.
        fun loadImage(view: ImageView, url: String?) {
            ImageLoader.getInstance().displayImage(url, view)
        }
    }
}
