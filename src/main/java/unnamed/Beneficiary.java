/*
 * Holds one beneficiary's bank and transfer details as strings, each set through its own setter.
 * The object does no checking or conversion, so values are kept exactly as passed.
 */
package unnamed;

/**
 * A money-transfer beneficiary as the beneficiary list returns it.
 */
public class Beneficiary {

    /**
     * Every field starts null and stays null until its setter runs, so readers must handle null
     * for any detail never set.
     */
    public String name = null;
    public String bankName = null;
    public String bankBranch = null;
    public String bankCity = null;
    public String bankIfsc = null;
    public String accountNumber = null;
    public String beneficiaryType = null;
    public String beneficiaryCode = null;
    public String status = null;
    public String orgTransRefNum = null;
    public String orgAckNo = null;

    /**
     * Setters only assign; passing null returns a field to its starting value.
     */
    public void setName(String name) {
        this.name = name;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setBankBranch(String bankBranch) {
        this.bankBranch = bankBranch;
    }

    public void setBankCity(String bankCity) {
        this.bankCity = bankCity;
    }

    public void setBankIfsc(String bankIfsc) {
        this.bankIfsc = bankIfsc;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setBeneficiaryType(String beneficiaryType) {
        this.beneficiaryType = beneficiaryType;
    }

    public void setBeneficiaryCode(String beneficiaryCode) {
        this.beneficiaryCode = beneficiaryCode;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setOrgTransRefNum(String orgTransRefNum) {
        this.orgTransRefNum = orgTransRefNum;
    }

    public void setOrgAckNo(String orgAckNo) {
        this.orgAckNo = orgAckNo;
    }
}
