package net.cyvinia.feedme.ui.home;

import androidx.lifecycle.ViewModel;

/**
 * The home screen's ViewModel; HomeFragment asks for it and keeps no state in it yet.
 */
public class HomeViewModel extends ViewModel {
}
