/*
 * Binds a list of dashboard games into RecyclerView rows that show each game's name and result,
 * and makes a row tap start the bidd screen only when the gate string is "0". onCreateViewHolder
 * inflates game_row, and the ViewHolder looks up its two text views once per row. onBindViewHolder
 * fills those views for a position and attaches the tap handler. A null games list yields zero
 * rows instead of an exception.
 */
package com.renritra.renritra.MMAPPSAdapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renritra.renritra.R;
import com.renritra.renritra.bidd;
import com.renritra.renritra.model.DashboardResponse;

import java.util.List;

public class Referal extends RecyclerView.Adapter<Referal.ViewHolder> {
    private final Context context;
    private final List<DashboardResponse.Game> games;
    // "0" for an active account; only then does a row open its game, as the wallet taps do.
    private final String gate;

    public Referal(Context context, List<DashboardResponse.Game> games, String gate) {
        this.context = context;
        this.games = games;
        this.gate = gate;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.game_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DashboardResponse.Game game = games.get(position);
        holder.name.setText(game.getName());
        holder.result.setText(game.getResult());
        // A fresh listener is attached on every bind, replacing the one from the row's earlier
        // position, because rows are recycled across positions.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Calling equals on the literal keeps a null gate from throwing; any gate other
                // than "0", null included, makes the tap do nothing.
                if ("0".equals(gate)) {
                    // The context is the base context, not an activity.
                    Intent intent = new Intent(context, bidd.class);
                    // Android requires NEW_TASK when an activity is started from a context that is
                    // not itself an activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return games == null ? 0 : games.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name, result;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.game_name);
            result = itemView.findViewById(R.id.game_result);
        }
    }
}
