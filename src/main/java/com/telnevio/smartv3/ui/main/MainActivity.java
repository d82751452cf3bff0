package com.telnevio.smartv3.ui.main;

import org.jetbrains.annotations.NotNull;

import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import com.telnevio.smartv3.R;
import com.telnevio.smartv3.app.ProjectManager;
import com.telnevio.smartv3.ui.ai.fragment.AIFragment;
import com.telnevio.smartv3.ui.device.NoiseFitDeviceFragment;
import com.telnevio.smartv3.ui.me.NoiseFitMeFragment;
import com.telnevio.smartv3.ui.sport.SportFragment;
import com.telnevio.smartv3.ui.status.NoiseFitStatusFragment;

import java.util.ArrayList;
import java.util.List;

import kotlin.Metadata;

/**
 * Main activity — extends BaseMainActivity.
 * Sets up the bottom navigation fragments (Status, optional Sport and AI, Device, Me).
 */
@Metadata(
   mv = {1, 9, 0},
   k = 1,
   xi = 48,
   d1 = {"\u0000\u0016\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010 \n\u0002\u0018\u0002\n\u0000\u0018\u00002\u00020\u0001B\u0005¢\u0006\u0002\u0010\u0002J\u000e\u0010\u0003\u001a\b\u0012\u0004\u0012\u00020\u00050\u0004H\u0016¨\u0006\u0006"},
   d2 = {"Lcom/telnevio/smartv3/ui/main/MainActivity;", "Lcom/telnevio/smartv3/ui/main/BaseMainActivity;", "()V", "initFragments", "", "Landroidx/fragment/app/Fragment;", "app_noise_fit_aceUniversalRelease"}
)
public final class MainActivity extends BaseMainActivity {

   @Override
   @NotNull
   public List<Fragment> initFragments() {
      // Initialize status fragment
      NoiseFitStatusFragment statusFragment = new NoiseFitStatusFragment();
      this.setStatusFragment(statusFragment);

      List<Fragment> fragments = new ArrayList<>();
      fragments.add(this.getStatusFragment());

      if (ProjectManager.INSTANCE.isExternalLinkOn()) {
         // Show sport tab
         SportFragment sportFragment = new SportFragment();
         fragments.add(sportFragment);
         MenuItem sportMenuItem = this.getBottomNav().getMenu().findItem(R.id.item_bottom_sport);
         if (sportMenuItem != null) {
            sportMenuItem.setVisible(true);
         }
      } else {
         // Hide sport tab
         this.getBottomNav().getMenu().removeItem(R.id.item_bottom_sport);
      }

      if (ProjectManager.INSTANCE.isNightModeLocked()) {
         // Show AI tab
         AIFragment aiFragment = new AIFragment();
         fragments.add(aiFragment);
         MenuItem aiMenuItem = this.getBottomNav().getMenu().findItem(R.id.item_bottom_ai);
         if (aiMenuItem != null) {
            aiMenuItem.setVisible(true);
         }
      } else {
         // Hide AI tab
         this.getBottomNav().getMenu().removeItem(R.id.item_bottom_ai);
      }

      // Always add device and me fragments
      fragments.add(new NoiseFitDeviceFragment());
      fragments.add(new NoiseFitMeFragment());
      
      return fragments;
   }
}
