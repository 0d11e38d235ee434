/*
 * Shows return entries in a RecyclerView, each row inflating order_return_item and filling phone,
 * name, price, title and an alternate-number text. setItems replaces the list and redraws every
 * row. Entries with no return number get an accent-coloured action that passes the entry to the
 * listener's onPermissionsGranted. Tapping the alternate-number text of an entry with no other
 * number calls onPermissionsDenied. The listener is held through a WeakReference, so each path
 * re-reads it and does nothing once it has been cleared.
 */
package app.order.adapters;

import allo.ua.R;
import allo.ua.utils.StringHelper;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.account.ReturnItem;
import app.permission.callback.PermissionListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ReturnItemAdapter extends RecyclerView.Adapter<ReturnItemAdapter.ReturnViewHolder> {

    private List<ReturnItem> items = new ArrayList<ReturnItem>();
    /**
     * A weak reference does not keep the listener reachable; get() returns null once it has been
     * collected.
     */
    private WeakReference<PermissionListener> listenerRef;
    private Context context;
    private LayoutInflater inflater;
    private int highlightColor;
    /**
     * Cached once from the first bound row's label, which is never recoloured, so it keeps the
     * layout's default colours. It is shared by all holders.
     */
    private ColorStateList textColors;

    public ReturnItemAdapter(Context context, PermissionListener listener){
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        listenerRef = new WeakReference<PermissionListener>(listener);
        // Resolved once here and reused by every bind.
        highlightColor = ContextCompat.getColor(context, R.color.colorAccent);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ReturnItemAdapter.ReturnViewHolder holder, int position) {

        holder.bind(items.get(position));
    }

    @NonNull
    @Override
    public ReturnViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.order_return_item,parent,false);
        return new ReturnViewHolder(v, (RecyclerView) parent);
    }
    public void setItems(List<ReturnItem>items){
        // The list is stored as given, not copied, so later changes by the caller show up on the
        // next redraw.
        this.items = items;
        notifyDataSetChanged();
    }
    public class ReturnViewHolder extends RecyclerView.ViewHolder{
        AppCompatTextView nameView,priceView,labelView,actionView,phoneView,noNumberView;
        ReturnItem item;
        public ReturnViewHolder(@NonNull View itemView, RecyclerView recyclerView) {
            super(itemView);
            phoneView = itemView.findViewById(R.id.Phone);
            nameView = itemView.findViewById(R.id.NameView);
            priceView = itemView.findViewById(R.id.OrderHeaderRow);
            labelView = itemView.findViewById(R.id.ProductNameTextView);
            actionView = itemView.findViewById(R.id.certButton);
            noNumberView  = itemView.findViewById(R.id.noTelefonetv);

        }
        public void bind(ReturnItem returnItem){
            item = returnItem;
            phoneView.setText(returnItem.getPhone());
            nameView.setText(returnItem.getName());
            priceView.setText(returnItem.getPrice());
            labelView.setText(returnItem.getTitle());

            String interString = returnItem.getOtherNumber();



            // When the entry has no other number, the other_number_text string is shown instead.
            String s = interString != null?interString:context.getString(R.string.other_number_text);
            noNumberView.setText(s);

            if(textColors == null){
                textColors = labelView.getTextColors();
            }

            Log.i("tag","--- numberReturn(): " +returnItem.getNumberReturn());
            // An entry counts as having no return number when the value is null or blank by
            // StringHelper.isBlank.
            boolean isCert = returnItem.getNumberReturn() == null || StringHelper.isBlank(returnItem.getNumberReturn());
            View.OnClickListener listener = null;

            // The listener is checked at bind time and again on click. Passing null removes a click handler left
            // from an earlier bind of this holder.
            if(isCert && listenerRef.get() != null){
               listener = v->onItemClicked(returnItem, v);
            }

            actionView.setOnClickListener(listener);


            // Holders are reused, so both branches must run on every bind. Without the else
            // branch, a recycled row would keep the accent colour from an earlier entry.
            if(isCert){
                actionView.setTextColor(highlightColor);
            }else{
                actionView.setTextColor(textColors);
            }
            // The lambda captures interString from this bind, so a tap checks the value for the
            // row as it is currently bound.
            noNumberView.setOnClickListener(v->{
                onNoNumberClicked(interString,returnItem,v);

            });
        }
        private void onItemClicked(ReturnItem item, View v){
            // The reference is read again at click time because the listener may have been
            // collected after bind.
            PermissionListener listener = listenerRef.get();
            if(listener != null) {
                listener.onPermissionsGranted(item);
            }



        }
        private void onNoNumberClicked(String defaultNumber,ReturnItem returnItem,View v){
            // Only entries with no other number react; when a number exists, the tap is ignored.
            if(defaultNumber != null)return;
            if(listenerRef.get() != null) {
                listenerRef.get().onPermissionsDenied(returnItem);
            }

        }


    }
}
