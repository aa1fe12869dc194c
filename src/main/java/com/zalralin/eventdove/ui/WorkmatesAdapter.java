/*
 * Binds a list of workers to rows showing name, duty and telephone, with SMS and call buttons that
 * act on that row's number through the activity. Inflated rows keep their child views in a holder
 * stored as the view's tag, so recycled rows skip the lookups. setWorkers swaps the backing list,
 * and notifyDataSetChanged must follow for the list to redraw, as WorkmatesHandler does.
 */
package com.zalralin.eventdove.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalralin.eventdove.R;
import com.zalralin.eventdove.bean.WorkerBean;

import java.util.List;

class WorkmatesAdapter extends BaseAdapter {
    final WorkmatesActivity activity;

    private LayoutInflater inflater;
    private List<WorkerBean> workers;

    WorkmatesAdapter(WorkmatesActivity activity, Context context, List workers) {
        this.activity = activity;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.workers = workers;
    }

    /**
     * Only replaces the reference; nothing redraws until notifyDataSetChanged is called.
     */
    public void setWorkers(List<WorkerBean> workers) {
        this.workers = workers;
    }

    @Override
    public int getCount() {
        return workers.size();
    }

    @Override
    public Object getItem(int position) {
        return workers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        WorkmatesViewHolder holder;

        // A null convertView means a new row, so it is inflated and its views are cached in a
        // holder set as its tag.
        if (convertView == null) {
            holder = new WorkmatesViewHolder(this);
            convertView = inflater.inflate(R.layout.workmates_item, null);

            holder.nameView = (TextView) convertView.findViewById(R.id.workmates_item_name);
            holder.dutyView = (TextView) convertView.findViewById(R.id.workmates_item_duty);
            holder.telephoneView = (TextView) convertView.findViewById(R.id.workmates_item_telephone);
            holder.smsButton = (ImageView) convertView.findViewById(R.id.workmates_sms_button);
            holder.callButton = (ImageView) convertView.findViewById(R.id.workmates_call_button);
            convertView.setTag(holder);
        } else {
            holder = (WorkmatesViewHolder) convertView.getTag();
        }

        WorkerBean worker = workers.get(position);
        holder.nameView.setText(worker.getName());
        holder.dutyView.setText(worker.getDuty());
        holder.telephoneView.setText(worker.getTelephone());

        // Listeners are recreated on each bind, so a recycled row's buttons act on the worker it
        // now shows.
        holder.smsButton.setOnClickListener(new WorkmatesSmsClickListener(this, worker));
        holder.callButton.setOnClickListener(new WorkmatesCallClickListener(this, worker));

        return convertView;
    }
}
