/*
 * Holds one card number as a string. Gson maps it from the JSON key num_card, and ORMLite stores
 * it in a unique num_card column, so a table holds each number at most once.
 */
package allo.ua.ui.fishka.model;

import com.google.gson.annotations.SerializedName;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable
public class FishkaCardNum implements Serializable {
  @DatabaseField(unique = true, dataType = DataType.STRING, columnName = "num_card")
  @SerializedName("num_card")
  private String cardNumber;

  /**
   * The no-argument constructor lets ORMLite and Gson build the object before they set cardNumber.
   */
  public FishkaCardNum() {
  }

  public String getCardNumber() {
    return cardNumber;
  }

  public FishkaCardNum(String cardNum) {
    this.cardNumber = cardNum;
  }
}
