/*
 * Holds a contact's name, account number, amount, remark and mobile number as plain strings, each
 * null until set.
 */
package unnamed;

/**
 * mobile has a setter but no getter, so it can be read only through the public field.
 */
public class ContactRecord extends BaseRecord {


    public String name = null;
    public String accountNumber = null;
    public String amount = null;
    public String remark = null;
    public String mobile = null;

    public String getAmount() {
        return amount;
    }
    public void setAmount(String amount) { this.amount = amount; }

    public String getRemark() {
        return remark;
    }
    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getAccountNumber() {
        return accountNumber;
    }
    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getName() {
        return name;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
    public void setName(String name) {
        this.name = name;
    }

}
