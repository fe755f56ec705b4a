/*
 * Shows categories in a RecyclerView using the platform two-line list row, with the name on top
 * and "Default" or "Custom" below, chosen by the isDefault flag. Long-pressing a row passes that
 * category to the repo's delete. If delete returns true, the row is removed from the list and the
 * adapter animates the removal. If it returns false, a toast is shown instead. The list given to
 * the constructor is the one changed, so the caller shares it.
 */
package com.sydarix.expensetracker;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class CategoryAdapter
        extends RecyclerView.Adapter<CategoryAdapter.VH> {

    /**
     * Backing list, changed in place on deletion; getItemCount reads its size, so the list and the
     * notifications must stay in step.
     */
    List<Category> list;
    CategoryRepo repo;

    public CategoryAdapter(List<Category> list, CategoryRepo repo) {
        this.list = list;
        this.repo = repo;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_2,
                        parent,
                        false);

        return new VH(v);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {

        // The lambda below captures c, and the listener is set again on every bind, so a recycled
        // row always deletes the category it currently shows.
        Category c = list.get(position);

        holder.title.setText(c.getName());
        // Only an isDefault of exactly 1 shows "Default"; any other value, such as 0, shows
        // "Custom".
        holder.sub.setText(
                c.getIsDefault() == 1 ? "Default" : "Custom"
        );


        holder.itemView.setOnLongClickListener(v -> {

          boolean deleted = repo.delete(c);
            if (!deleted) {
                Toast.makeText(v.getContext(), "Default category can't be deleted", Toast.LENGTH_SHORT).show();
            } else {
                // the bound position goes stale once earlier items are removed
                int current = holder.getAdapterPosition();
                if (current != RecyclerView.NO_POSITION) {
                    // The item leaves the list before notifyItemRemoved, so the count RecyclerView
                    // sees afterwards matches.
                    list.remove(current);
                    notifyItemRemoved(current);
                }
            }
            // Returning true consumes the long press.
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up text1 and text2 once per created view, so binding does not search the view tree
     * again.
     */
    static class VH extends RecyclerView.ViewHolder {
        TextView title, sub;

        VH(View v) {
            super(v);
            title = v.findViewById(android.R.id.text1);
            sub = v.findViewById(android.R.id.text2);
        }
    }
}
