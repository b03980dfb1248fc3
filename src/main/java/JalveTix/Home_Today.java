package JalveTix;

import android.support.v4.app.Fragment;

public class Home_Today extends Fragment {
}
