package app.cytanix;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import java.util.List;

import kotlin.Unit;

import model.ModInfo;

import org.squadbustersbetaguide.gagailo.R;
import org.velrilor.gagailo.AppWeapon;
import org.velrilor.gagailo.ModActivity;

/**
 * The main screen: the titles of AppWeapon.mods. It shows the list it has (or the cache) at once,
 * loads it anew and shows it again when the load answers. A tap opens the mod in ModActivity.
 */
public final class MainFragment extends Fragment {
    public List<ModInfo> shown;

    public MainFragment() {
        super(R.layout.fragment_main);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ListView list = view.findViewById(R.id.modList);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(view.getContext(), android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, item, position, id) -> startActivity(
                new Intent(view.getContext(), ModActivity.class)
                        .putExtra("data received from mod", shown.get(position).toJson().toString())));
        // The list the app has, else the cache, shows at once; a failed or offline load keeps it.
        AppWeapon.repository.loadCache(view.getContext());
        show(adapter);
        // The callback comes on the network thread.
        AppWeapon.repository.loadMods(getContext(), () -> {
            list.post(() -> show(adapter));
            return Unit.INSTANCE;
        });
    }

    private void show(ArrayAdapter<String> adapter) {
        shown = AppWeapon.Companion.getMods();
        adapter.clear();
        for (ModInfo mod : shown) {
            adapter.add(mod.title);
        }
    }
}
