/*
 * Feeds a RecyclerView with one row per route step from a Baidu map route search, drawing each row
 * as a node on a vertical timeline. onCreateViewHolder inflates the row layout, and RouteHolder
 * looks up its six views once. onBindViewHolder then chooses the title text, the circle drawable,
 * and which of the three connector lines and the subtitle are shown. It decides from the row's
 * position and the step's concrete type: the first row is styled as the start, the last as the
 * end, and the rest by step type, with bus and subway transit steps drawn in red and able to show
 * a second line.
 */
package com.jalrarix.rent.ui.adpter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.search.core.RouteStep;
import com.baidu.mapapi.search.route.BikingRouteLine.BikingStep;
import com.baidu.mapapi.search.route.DrivingRouteLine.DrivingStep;
import com.baidu.mapapi.search.route.TransitRouteLine;
import com.baidu.mapapi.search.route.TransitRouteLine.TransitStep;
import com.baidu.mapapi.search.route.WalkingRouteLine.WalkingStep;
import com.jalrarix.rent.R;

import java.util.ArrayList;

public class RouteAdapter extends RecyclerView.Adapter<RouteAdapter.RouteHolder> {

    /**
     * Held by reference, not copied, so getItemCount reads the caller's current list; after the
     * caller changes it, the adapter must be notified before rows redraw.
     */
    ArrayList<RouteStep> steps;
    /**
     * Used both to inflate rows and to load the circle drawables.
     */
    Context context;

    public RouteAdapter(ArrayList<RouteStep> steps, Context context) {

        this.steps = steps;
        this.context = context;
    }

    @Override
    public RouteHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is still passed
        // so the layout's own width and height params apply.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.adapter_route, parent, false);
        RouteHolder holder = new RouteHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RouteHolder holder, int position) {
        // The first-row test runs before the last-row test, so in a one-step list that single row
        // gets the start styling and no end row is drawn.
        if (position == 0) {
            // Each step class is checked and cast separately, because getInstructions is reached
            // through the concrete step type.
            if (steps.get(position) instanceof TransitStep) {
                holder.tv_adapter_route_title.setText("起点(" + ((TransitStep) steps.get(position)).getInstructions() + ")");
            } else if (steps.get(position) instanceof DrivingStep) {
                holder.tv_adapter_route_title.setText("起点(" + ((DrivingStep) steps.get(position)).getInstructions() + ")");
            } else if (steps.get(position) instanceof WalkingStep) {
                holder.tv_adapter_route_title.setText("起点(" + ((WalkingStep) steps.get(position)).getInstructions() + ")");
            } else if (steps.get(position) instanceof BikingStep) {
                holder.tv_adapter_route_title.setText("起点(" + ((BikingStep) steps.get(position)).getInstructions() + ")");
            }
            // Start node: nothing lies above it, so the top line is hidden but keeps its space
            // (INVISIBLE), the middle line leads down to the next row, and the bottom line and
            // subtitle are removed.
            holder.iv_adapter_route_circle.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_stoke_orange));
            holder.view_adapter_route_line_top.setVisibility(View.INVISIBLE);
            holder.view_adapter_route_line_middle.setVisibility(View.VISIBLE);
            holder.view_adapter_route_line_bottom.setVisibility(View.GONE);
            holder.layout_adapter_route_sectitle.setVisibility(View.GONE);

        } else if (position == steps.size() - 1) {
            // The last row shows only the fixed label and does not use that step's own
            // instructions.
            holder.tv_adapter_route_title.setText("终点");
            holder.iv_adapter_route_circle.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_stoke_blue));
            // Mirror of the start row: the top line connects from the row above, the middle line
            // is removed, and the bottom line is hidden but keeps its space.
            holder.view_adapter_route_line_top.setVisibility(View.VISIBLE);
            holder.view_adapter_route_line_middle.setVisibility(View.GONE);
            holder.view_adapter_route_line_bottom.setVisibility(View.INVISIBLE);
            holder.layout_adapter_route_sectitle.setVisibility(View.GONE);

        } else {
            // Middle rows always connect above and below. The bottom line and subtitle are then
            // set per type, because a reused holder may still carry the state of a start, end or
            // two-line row.
            holder.view_adapter_route_line_top.setVisibility(View.VISIBLE);
            holder.view_adapter_route_line_middle.setVisibility(View.VISIBLE);
            if (steps.get(position) instanceof TransitStep) {
                // Only bus and subway legs are drawn red and may use a second line; other transit
                // step types fall to the gray branch below.
                if (((TransitStep) steps.get(position)).getStepType() == TransitRouteLine.TransitStep.TransitRouteStepType.SUBWAY || ((TransitStep) steps.get(position)).getStepType() == TransitRouteLine.TransitStep.TransitRouteStepType.BUSLINE) {
                    holder.iv_adapter_route_circle.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_stoke_red));
                    // Instructions are split on a literal dollar sign, escaped because split takes
                    // a regex. For "A$B" the title becomes "A" and the subtitle "B", and in
                    // "A$B$C" the "C" is not shown. Since split drops trailing empty strings, "A$"
                    // yields one piece and goes to the else branch.
                    if (((TransitStep) steps.get(position)).getInstructions().split("\\$").length > 1) {
                        holder.tv_adapter_route_title.setText(((TransitStep) steps.get(position)).getInstructions().split("\\$")[0]);
                        holder.layout_adapter_route_sectitle.setText(((TransitStep) steps.get(position)).getInstructions().split("\\$")[1]);
                        holder.layout_adapter_route_sectitle.setVisibility(View.VISIBLE);
                        // The bottom line is shown only together with the subtitle.
                        holder.view_adapter_route_line_bottom.setVisibility(View.VISIBLE);
                    } else {
                        holder.tv_adapter_route_title.setText(((TransitStep) steps.get(position)).getInstructions());
                        holder.layout_adapter_route_sectitle.setVisibility(View.GONE);
                        holder.view_adapter_route_line_bottom.setVisibility(View.GONE);
                    }

                } else {
                    holder.tv_adapter_route_title.setText(((TransitStep) steps.get(position)).getInstructions());
                    // Non-bus, non-subway transit steps share the gray circle used by driving,
                    // walking and biking steps.
                    holder.iv_adapter_route_circle.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_stoke_gray));
                    holder.layout_adapter_route_sectitle.setVisibility(View.GONE);
                    holder.view_adapter_route_line_bottom.setVisibility(View.GONE);
                }
            } else if (steps.get(position) instanceof DrivingStep) {
                // Driving, walking and biking rows differ only in the cast needed to read the
                // instructions.
                holder.tv_adapter_route_title.setText(((DrivingStep) steps.get(position)).getInstructions());
                holder.iv_adapter_route_circle.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_stoke_gray));
                holder.layout_adapter_route_sectitle.setVisibility(View.GONE);
                holder.view_adapter_route_line_bottom.setVisibility(View.GONE);

            } else if (steps.get(position) instanceof WalkingStep) {
                holder.tv_adapter_route_title.setText(((WalkingStep) steps.get(position)).getInstructions());
                holder.iv_adapter_route_circle.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_stoke_gray));
                holder.layout_adapter_route_sectitle.setVisibility(View.GONE);
                holder.view_adapter_route_line_bottom.setVisibility(View.GONE);

            } else if (steps.get(position) instanceof BikingStep) {
                holder.tv_adapter_route_title.setText(((BikingStep) steps.get(position)).getInstructions());
                holder.iv_adapter_route_circle.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_stoke_gray));
                holder.layout_adapter_route_sectitle.setVisibility(View.GONE);
                holder.view_adapter_route_line_bottom.setVisibility(View.GONE);

            }
        }


    }

    @Override
    public int getItemCount() {
        // One row per step, including the start and end rows, so an empty list shows nothing and
        // onBindViewHolder is never called.
        return steps.size();
    }

    /**
     * Looks up the row's views once per inflation so that binding avoids repeated lookups; the
     * field names match the view ids in the row layout.
     */
    public class RouteHolder extends RecyclerView.ViewHolder {

        TextView tv_adapter_route_title;
        TextView layout_adapter_route_sectitle;
        View view_adapter_route_line_top;
        View view_adapter_route_line_middle;
        View view_adapter_route_line_bottom;
        ImageView iv_adapter_route_circle;

        public RouteHolder(View view) {
            super(view);
            // findViewById returns null for an id the layout lacks, which would leave that field
            // null.
            tv_adapter_route_title = (TextView) view.findViewById(R.id.tv_adapter_route_title);
            layout_adapter_route_sectitle = (TextView) view.findViewById(R.id.layout_adapter_route_sectitle);
            view_adapter_route_line_top = (View) view.findViewById(R.id.view_adapter_route_line_top);
            view_adapter_route_line_middle = (View) view.findViewById(R.id.view_adapter_route_line_middle);
            view_adapter_route_line_bottom = (View) view.findViewById(R.id.view_adapter_route_line_bottom);
            iv_adapter_route_circle = (ImageView) view.findViewById(R.id.iv_adapter_route_circle);

        }
    }


}
