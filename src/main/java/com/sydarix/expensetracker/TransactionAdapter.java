/*
 * Binds transactions to transaction_item rows. Each row shows the note or "Transaction" as its
 * title, the date as day, short month and year, and a signed, coloured amount with an income or
 * expense icon chosen by type. Tapping a row starts AddTransactionActivity with an edit flag and
 * every field of that transaction as extras.
 */
package com.sydarix.expensetracker;

import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TransactionAdapter
        extends RecyclerView.Adapter<TransactionAdapter.VH> {

    private final List<TransactionModel> list;
    private final TransactionRepo repo;

    public TransactionAdapter(List<TransactionModel> list,
                              TransactionRepo repo) {
        this.list = list;
        this.repo = repo;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.transaction_item, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VH h, int position) {

        TransactionModel t = list.get(position);

        // A null note and an empty note both fall back to "Transaction".
        String title =
                (t.getNote() != null && !t.getNote().isEmpty())
                        ? t.getNote()
                        : "Transaction";

        h.tvTitle.setText(title);

        h.tvDate.setText(formatDate(t.getDate()));

        // Only the exact string "INCOME" counts as income; any other type, including null, shows
        // as a red expense with a minus sign. Calling equals on the literal avoids a null pointer.
        if ("INCOME".equals(t.getType())) {
            h.tvAmount.setText("+ ৳ " + formatAmount(t.getAmount()));
            h.tvAmount.setTextColor(Color.parseColor("#43A047"));
            h.icon.setImageResource(R.drawable.ic_income);
        } else {
            h.tvAmount.setText("- ৳ " + formatAmount(t.getAmount()));
            h.tvAmount.setTextColor(Color.parseColor("#E53935"));
            h.icon.setImageResource(R.drawable.ic_expense);
        }

        // ================= EDIT =================
        h.itemView.setOnClickListener(v -> {
            Intent i = new Intent(
                    v.getContext(),
                    AddTransactionActivity.class);
            i.putExtra("edit", true);
            i.putExtra("id", t.getId());
            i.putExtra("amount", t.getAmount());
            i.putExtra("type", t.getType());
            i.putExtra("categoryId", t.getCategoryId());
            i.putExtra("note", t.getNote());
            i.putExtra("date", t.getDate());
            v.getContext().startActivity(i);
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class VH extends RecyclerView.ViewHolder {

        ImageView icon;
        TextView tvTitle, tvDate, tvAmount;

        VH(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.img_type);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvDate = itemView.findViewById(R.id.tv_date);
            tvAmount = itemView.findViewById(R.id.tv_amount);
        }
    }

    // ================= HELPERS =================

    private String formatDate(long millis) {
        // The month abbreviation follows the device locale, and the date is rendered in the device
        // time zone.
        SimpleDateFormat sdf =
                new SimpleDateFormat(
                        "dd MMM yyyy",
                        Locale.getDefault());
        return sdf.format(new Date(millis));
    }

    private String formatAmount(double amount) {
        // The default locale sets the decimal mark, so 12.5 can show as "12.50" or "12,50".
        return String.format(Locale.getDefault(), "%.2f", amount);
    }
}
