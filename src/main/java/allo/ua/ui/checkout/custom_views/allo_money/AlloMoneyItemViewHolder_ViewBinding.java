/*
 * Connects each view field of AlloMoneyItemViewHolder to its view in the item layout and later
 * breaks that link. The constructor assigns all 17 fields from the source view by resource id;
 * unbind sets the same 17 to null and may run only once per instance.
 */
package allo.ua.ui.checkout.custom_views.allo_money;

import allo.ua.R;
import allo.ua.ui.widget.CustomTextInputEditText;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.google.android.material.textfield.TextInputLayout;

public class AlloMoneyItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the bindings as already cleared.
   */
  private AlloMoneyItemViewHolder target;

  public AlloMoneyItemViewHolder_ViewBinding(AlloMoneyItemViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is absent or the
    // view has another type, so a layout missing any of these views fails at bind time rather than
    // on first use.
    target.groupWriteBonusSum = Utils.findRequiredViewAsType(source, R.id.group_write_bonus_sum, "field 'groupWriteBonusSum'", Group.class);
    target.tvAvailableWriteBonusSumm = Utils.findRequiredViewAsType(source, R.id.tv_available_write_bonus_sum, "field 'tvAvailableWriteBonusSumm'", AppCompatTextView.class);
    target.etAvailableWriteBonusSum = Utils.findRequiredViewAsType(source, R.id.et_available_write_bonus_sum, "field 'etAvailableWriteBonusSum'", AppCompatEditText.class);
    // This field is a plain View, so only presence is checked, not type.
    target.viewSmsCodeAlloMoney = Utils.findRequiredView(source, R.id.view_sms_code_allo_money, "field 'viewSmsCodeAlloMoney'");
    target.btnConfirmWritingBonus = Utils.findRequiredViewAsType(source, R.id.btn_confirm_wrtite_off_bonus, "field 'btnConfirmWritingBonus'", AppCompatButton.class);
    target.tvNotifyTextPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_notify_text_phone_num, "field 'tvNotifyTextPhoneNum'", AppCompatTextView.class);
    target.ilSmsCode = Utils.findRequiredViewAsType(source, R.id.il_sms_code, "field 'ilSmsCode'", TextInputLayout.class);
    target.etSmsCode = Utils.findRequiredViewAsType(source, R.id.et_sms_code, "field 'etSmsCode'", CustomTextInputEditText.class);
    target.tvEnterReestablishButton = Utils.findRequiredViewAsType(source, R.id.tv_enter_reestablish_button, "field 'tvEnterReestablishButton'", AppCompatTextView.class);
    target.countDownView = Utils.findRequiredViewAsType(source, R.id.countDownView, "field 'countDownView'", CountdownView.class);
    target.countdownTimerContainer = Utils.findRequiredViewAsType(source, R.id.countdown_timer_container, "field 'countdownTimerContainer'", LinearLayout.class);
    target.tvAvailableWriteBonusError = Utils.findRequiredViewAsType(source, R.id.tv_errors_write_bonus, "field 'tvAvailableWriteBonusError'", AppCompatTextView.class);
    target.tvAlloMoneyError = Utils.findRequiredViewAsType(source, R.id.tv_errors_click_allo_money, "field 'tvAlloMoneyError'", AppCompatTextView.class);
    target.groupWriteBonusApplied = Utils.findRequiredViewAsType(source, R.id.group_write_bonus_applied, "field 'groupWriteBonusApplied'", Group.class);
    target.checkBoxAlloMoneyOrder = Utils.findRequiredViewAsType(source, R.id.checkbox_allo_money, "field 'checkBoxAlloMoneyOrder'", AppCompatCheckBox.class);
    target.tvAlloMoneyApplied = Utils.findRequiredViewAsType(source, R.id.tv_allo_money_applied, "field 'tvAlloMoneyApplied'", AppCompatTextView.class);
    target.btnAlloMoneyChange = Utils.findRequiredViewAsType(source, R.id.btn_allo_money_change, "field 'btnAlloMoneyChange'", AppCompatButton.class);
  }

  @Override
  public void unbind() {
    AlloMoneyItemViewHolder target = this.target;
    // A second call throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these lines the holder's view fields are null, so a holder handler that still runs
    // would dereference null.
    target.groupWriteBonusSum = null;
    target.tvAvailableWriteBonusSumm = null;
    target.etAvailableWriteBonusSum = null;
    target.viewSmsCodeAlloMoney = null;
    target.btnConfirmWritingBonus = null;
    target.tvNotifyTextPhoneNum = null;
    target.ilSmsCode = null;
    target.etSmsCode = null;
    target.tvEnterReestablishButton = null;
    target.countDownView = null;
    target.countdownTimerContainer = null;
    target.tvAvailableWriteBonusError = null;
    target.tvAlloMoneyError = null;
    target.groupWriteBonusApplied = null;
    target.checkBoxAlloMoneyOrder = null;
    target.tvAlloMoneyApplied = null;
    target.btnAlloMoneyChange = null;
  }
}
