package com.syritec.notesmily.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;

import androidx.databinding.DataBindingUtil;

import com.syritec.notesmily.App;
import com.syritec.notesmily.databinding.ListItemBinding;
import com.syritec.notesmily.utils.Utils;

/**
 * One list_item row per note of a DBManager cursor: title, date and the start of the text (the
 * layout cuts it to two lines). With note colours activated in the settings the row takes them.
 */
public class SimplenotesAdapter extends CursorAdapter {

    public SimplenotesAdapter(Context context, Cursor c, int flags) {
        super(context, c, flags);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        ListItemBinding binding = ListItemBinding.inflate(LayoutInflater.from(context), parent, false);
        if (App.getActivatedColors()) {
            binding.itemTitle.setTextColor(App.getTitleColor());
            binding.itemDate.setTextColor(App.getDateColor());
            binding.itemContent.setTextColor(App.getContentColor());
        }
        return binding.getRoot();
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // The binding was stored on the row's root when newView inflated it.
        ListItemBinding binding = DataBindingUtil.getBinding(view);
        binding.itemTitle.setText(cursor.getString(1));
        binding.itemDate.setText(Utils.stringToDate(cursor.getLong(3)));
        binding.itemContent.setText(cursor.getString(2));
    }
}
