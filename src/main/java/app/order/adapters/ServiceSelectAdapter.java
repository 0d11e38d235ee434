/*
 * Lists order services as selectable rows, showing a leading slice of allModels through
 * visibleModels. Selection lives in each ProxySelectModel's isSelected flag plus selectedModel.
 * Both a tap and selectFromEvent clear every flag in allModels and set the ones matching by order
 * and product number. expandVisible grows the slice by 3, selectFromEvent rounds it up past the
 * selected index, and a tap keeps its size. bind hides the order header when a row shares its
 * order number with the row above, so the services of one order sit under a single header.
 */
package app.order.adapters;

import allo.ua.R;
import allo.ua.data.models.proxy.ProxySelectModel;
import allo.ua.data.models.teldaTro.OrderServiceModel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.fragment.OrderServiceState;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class ServiceSelectAdapter extends RecyclerView.Adapter<ServiceSelectAdapter.ServiceViewHolder>  {
    /**
     * visibleModels must be no longer than this list, because the rebuild methods use its size as
     * a subList end; a longer one makes subList throw IndexOutOfBoundsException.
     */
    private List<ProxySelectModel<OrderServiceModel>> allModels = new ArrayList<>();
    private List<ProxySelectModel<OrderServiceModel>> visibleModels = new ArrayList<>();
    private ProxySelectModel<OrderServiceModel> selectedModel;

    @Override
    public int getItemCount() {
        return visibleModels.size();
    }

    public boolean isAllVisible(){
        // Compares sizes only, so it is true whenever the shown slice is as long as the full list.
        return visibleModels.size() == allModels.size();
    }
    public List<ProxySelectModel<OrderServiceModel>> getVisibleModels() {
        return visibleModels;
    }
    public ProxySelectModel<OrderServiceModel> getSelectedModel() {
        return selectedModel;
    }
    @Override
    public void onBindViewHolder(@NonNull ServiceSelectAdapter.ServiceViewHolder holder, int position) {

        // The position is passed so bind can read the previous row's order number.
        holder.bind(visibleModels.get(position),position);
    }

    @NonNull
    @Override
    public ServiceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.service_product_item,parent,false);
        return new ServiceViewHolder(v, (RecyclerView) parent);
    }

    public void setData(List< ProxySelectModel<OrderServiceModel>> all,List< ProxySelectModel<OrderServiceModel>> visible){


        // Both lists are kept as given. The rebuild methods later clear and refill visibleModels
        // in place, so they change the list object the caller passed as visible.
        this.allModels = all;
        this.visibleModels = visible;
        notifyDataSetChanged();

    }
    public void selectFromEvent(OrderServiceState orderServiceState){
        // A form with no order chosen yet (the first time it opens) selects nothing.
        if (orderServiceState.getServiceModel() == null) {
            return;
        }
        String productNumber  = orderServiceState.getServiceModel().getProductNumber();
        String orderNumber  = orderServiceState.getServiceModel().getOrderNumber();

        // The loop does not stop at a match. If several models match, the last one decides the
        // visible slice and selectedModel.
        for(int i = 0;i< allModels.size();i++){

            ProxySelectModel<OrderServiceModel> orderServiceModelProxySelectModel = allModels.get(i);
            orderServiceModelProxySelectModel.isSelected = false;
            String modelOrderNumber = orderServiceModelProxySelectModel.value.getOrderNumber();
            // Order numbers match ignoring case, with two nulls counting as equal. The product
            // number is compared ignoring case and is called on the model's value, so it must not
            // be null there.
            if((modelOrderNumber == null ? orderNumber == null : modelOrderNumber.equalsIgnoreCase(orderNumber)) && orderServiceModelProxySelectModel.value.getProductNumber().equalsIgnoreCase(productNumber)){
                orderServiceModelProxySelectModel.isSelected = true;
                // show items up to the next multiple of 3 past the selected one
                int visibleSize = i+1;
                int newSize = 3;
                if(visibleSize >= 3){

                    // Example: with the match at i=4, visibleSize is 5 and newSize = 3 - 5%3 + 5 =
                    // 6. At i=5, visibleSize is 6 and newSize = 3 - 0 + 6 = 9, a full extra block.
                    // Matches at i below 2 keep 3.
                    newSize = 3 - visibleSize % 3 + visibleSize;
                }

                visibleModels.clear();
                // Capped at allModels.size() so subList stays in range when the list is shorter
                // than newSize.
                visibleModels.addAll(allModels.subList(0, Math.min(newSize, allModels.size())));
                selectedModel = orderServiceModelProxySelectModel;
                notifyDataSetChanged();
            }
        }
    }
    public class ServiceViewHolder extends RecyclerView.ViewHolder  implements View.OnClickListener {
        ImageView productImage;
        AppCompatTextView productName,orderHeader,statusText;
        RadioButton radio;
        LinearLayout container;
        RecyclerView recycler;
        public ServiceViewHolder(@NonNull View itemView, RecyclerView recycler) {
            super(itemView);

            orderHeader = itemView.findViewById(R.id.OrderHeaderRow);
            container = itemView.findViewById(R.id.MainContent);
            productName = itemView.findViewById(R.id.ProductNameTextView);
            productImage = itemView.findViewById(R.id.ProductImage);
            radio = itemView.findViewById(R.id.RadioButton);
            statusText = itemView.findViewById(R.id.TextStatus);
            this.recycler = recycler;
            attachClick(container);
            attachClick(radio);
            // setOnClickListener makes a view clickable, so this call must come after attachClick
            // to take effect. The radio then ignores direct taps, and selection goes through the
            // container's listener.
            radio.setClickable(false);
        }
        private void onRadioClicked(View v){
            // The local toggle is overwritten when setSelectedModel redraws the rows, because bind
            // sets the radio from isSelected.
            radio.setChecked(!radio.isChecked());
            setSelectedModel(visibleModels.get( getAdapterPosition()));
        }
        @Override
        public void onClick(View v) {
        }
        public void bind(ProxySelectModel<OrderServiceModel> model, int pos){

            OrderServiceModel m = model.value;

            Context context = productImage.getContext();
            // This is the previous visible row's order number, or null for the first row. The
            // first row therefore shows a header unless its own order number is null.
            String orderNumber = pos - 1> -1 ? visibleModels.get(pos - 1).value.getOrderNumber():null;
            // Example: with rows for orders A, A and B, the header shows on the first and third
            // rows only.
            if(m.getOrderNumber() == null || m.getOrderNumber().equals(orderNumber)){
                orderHeader.setVisibility(View.GONE);
            }else{
                orderHeader.setText(String.format(context.getString(R.string.service_order_number_order_format), m.getOrderNumber()));
                orderHeader.setVisibility(View.VISIBLE);
            }
            productName.setText(m.getProductName());
            container.setTag(pos);
            radio.setTag(pos);
            radio.setChecked(model.isSelected);
            // A null or empty URL loads the noimage drawable instead.
            if(m.getProductUrl() == null || m.getProductUrl().isEmpty()){
                Glide.with(context)
                        .load(R.drawable.noimage)
                        .into(productImage);
            }else{
                Glide.with(context)
                        .load(m.getProductUrl())
                        .into(productImage);
            }


        }
        void attachClick(View view){
            view.setOnClickListener(v -> onRadioClicked(v));
        }
    }
    /**
     * Matching here uses exact equals on product and order number, and every model equal on both
     * is flagged. The selected model's order number is dereferenced.
     */
    private void setSelectedModel(ProxySelectModel<OrderServiceModel> model){
        selectedModel = model;
        for(ProxySelectModel<OrderServiceModel> m: allModels){
            m.isSelected = false;
            if(model.value.getProductNumber().equals(m.value.getProductNumber()) && model.value.getOrderNumber().equals(m.value.getOrderNumber())){
                m.isSelected = true;
            }
        }
        // The slice is rebuilt at its current size, so expanding stays as it was while flags
        // refresh. This needs visibleModels to be no longer than allModels.
        int newSize = visibleModels.size();
        visibleModels.clear();
        visibleModels.addAll(allModels.subList(0, newSize));
        notifyDataSetChanged();

    }
    public void replaceModels(List< ProxySelectModel<OrderServiceModel>> all,List< ProxySelectModel<OrderServiceModel>> visible)
    {
        this.allModels = all;
        this.visibleModels = visible;

       // The new lists are expanded at once by 3. For example, given 3 visible of 10, 6 are shown.
       expandVisible();
       notifyDataSetChanged();
    }
    public void expandVisible(){
        int newVisibleSize = visibleModels.size() + 3;
        // Example: with 6 visible of 7, 9 is over 7, so all 7 are shown instead of reading past
        // the end.
        boolean all = newVisibleSize > allModels.size();
        visibleModels.clear();

        visibleModels.addAll(allModels.subList(
                0,
                all ? allModels.size():newVisibleSize
        ));
        notifyDataSetChanged();
    }


}
