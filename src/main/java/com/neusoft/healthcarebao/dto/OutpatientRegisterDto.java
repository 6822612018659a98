/*
 * Holds a flat record of codes, names, whole-number amounts and timestamps, and fills it from
 * either a SOAP response or a JSON object. The static parse(SoapObject) builds a new instance by
 * testing each known property name and converting its text, and parseList(SoapObject) applies that
 * to every child of a container object, in order. getJsonValue does the same key-by-key conversion
 * onto an existing instance, after DtoBase has read its own part. The String-based parse and
 * parseList pass the text to inherited helpers with this class as the target type. Both readers
 * convert the same way: text is stored unchanged, ints go through Integer.parseInt, dates go
 * through a fresh yyyy-MM-dd HH:mm:ss formatter, and a missing key leaves its field untouched.
 */
package com.neusoft.healthcarebao.dto;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;

/**
 * No setter checks or derives any other field, so the only rules the object keeps come from the
 * two readers below. A field whose key never arrives keeps its Java default: null for String and
 * Date, 0 for int. Adding a field means adding its accessor pair plus a matching block in both
 * parse(SoapObject) and getJsonValue, because the two readers list their keys separately and would
 * drift apart otherwise.
 */
public class OutpatientRegisterDto extends DtoBase {

	/**
	 * Like every String field here, validFlag holds the input text exactly as read, with no
	 * trimming and no check against a set of allowed values.
	 */
	private String validFlag;
	public String getValidFlag() {
		return validFlag;
	}
	public void setValidFlag(String validFlag) {
		this.validFlag = validFlag;
	}
	private String paykindCode;
	public String getPaykindCode() {
		return paykindCode;
	}
	public void setPaykindCode(String paykindCode) {
		this.paykindCode = paykindCode;
	}
	/**
	 * pubCost and the other int amounts hold whole numbers only, because the readers convert with
	 * Integer.parseInt. Text 150 becomes 150, but 150.5 or an empty string throws
	 * NumberFormatException out of the reader. A stored 0 can mean either a real zero or a key
	 * that was never present.
	 */
	private int pubCost;
	public int getPubCost() {
		return pubCost;
	}
	/**
	 * Accepts any int, negative values included, with no range check; every int setter in this
	 * class behaves the same way.
	 */
	public void setPubCost(int pubCost) {
		this.pubCost = pubCost;
	}
	private String province;
	public String getProvince() {
		return province;
	}
	public void setProvince(String province) {
		this.province = province;
	}
	private String address;
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	private int chckFee;
	public int getChckFee() {
		return chckFee;
	}
	public void setChckFee(int chckFee) {
		this.chckFee = chckFee;
	}
	private String confirmapplyid;
	public String getConfirmapplyid() {
		return confirmapplyid;
	}
	public void setConfirmapplyid(String confirmapplyid) {
		this.confirmapplyid = confirmapplyid;
	}
	private String ynbook;
	public String getYnbook() {
		return ynbook;
	}
	public void setYnbook(String ynbook) {
		this.ynbook = ynbook;
	}
	/**
	 * operDate, like every Date field here, is null until set. It also ends up null after parsing
	 * when its key is present but the text does not begin with a yyyy-MM-dd HH:mm:ss timestamp.
	 */
	private Date operDate;
	/**
	 * Returns the stored Date object itself, not a copy. A caller that calls setTime on it changes
	 * this record's value as well, and the other Date getters work the same way.
	 */
	public Date getOperDate() {
		return operDate;
	}
	/**
	 * Stores the caller's Date reference as given. Later changes the caller makes to that object
	 * also show up here.
	 */
	public void setOperDate(Date operDate) {
		this.operDate = operDate;
	}
	private String quitstate;
	public String getQuitstate() {
		return quitstate;
	}
	public void setQuitstate(String quitstate) {
		this.quitstate = quitstate;
	}
	private String operCode;
	public String getOperCode() {
		return operCode;
	}
	public void setOperCode(String operCode) {
		this.operCode = operCode;
	}
	private String checkFlag;
	public String getCheckFlag() {
		return checkFlag;
	}
	public void setCheckFlag(String checkFlag) {
		this.checkFlag = checkFlag;
	}
	private String isAccount;
	public String getIsAccount() {
		return isAccount;
	}
	public void setIsAccount(String isAccount) {
		this.isAccount = isAccount;
	}
	private String zg;
	public String getZg() {
		return zg;
	}
	public void setZg(String zg) {
		this.zg = zg;
	}
	private String appendFlag;
	public String getAppendFlag() {
		return appendFlag;
	}
	public void setAppendFlag(String appendFlag) {
		this.appendFlag = appendFlag;
	}
	/**
	 * orderid is text, while orderNo below is an int. They are read from different keys, Orderid
	 * and OrderNo, and neither is derived from the other.
	 */
	private String orderid;
	public String getOrderid() {
		return orderid;
	}
	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}
	private Date checkDate;
	public Date getCheckDate() {
		return checkDate;
	}
	public void setCheckDate(Date checkDate) {
		this.checkDate = checkDate;
	}
	private String cardType;
	public String getCardType() {
		return cardType;
	}
	public void setCardType(String cardType) {
		this.cardType = cardType;
	}
	private String deptName;
	public String getDeptName() {
		return deptName;
	}
	public void setDeptName(String deptName) {
		this.deptName = deptName;
	}
	private String examCode;
	public String getExamCode() {
		return examCode;
	}
	public void setExamCode(String examCode) {
		this.examCode = examCode;
	}
	private String doctCode;
	public String getDoctCode() {
		return doctCode;
	}
	public void setDoctCode(String doctCode) {
		this.doctCode = doctCode;
	}
	private String mark1;
	public String getMark1() {
		return mark1;
	}
	public void setMark1(String mark1) {
		this.mark1 = mark1;
	}
	private String invoiceNo;
	public String getInvoiceNo() {
		return invoiceNo;
	}
	public void setInvoiceNo(String invoiceNo) {
		this.invoiceNo = invoiceNo;
	}
	private String isEmergency;
	public String getIsEmergency() {
		return isEmergency;
	}
	public void setIsEmergency(String isEmergency) {
		this.isEmergency = isEmergency;
	}
	private String noonCode;
	public String getNoonCode() {
		return noonCode;
	}
	public void setNoonCode(String noonCode) {
		this.noonCode = noonCode;
	}
	private String city;
	public String getCity() {
		return city;
	}
	public void setCity(String city) {
		this.city = city;
	}
	private String isEncryptname;
	public String getIsEncryptname() {
		return isEncryptname;
	}
	public void setIsEncryptname(String isEncryptname) {
		this.isEncryptname = isEncryptname;
	}
	private Date cancelDate;
	public Date getCancelDate() {
		return cancelDate;
	}
	public void setCancelDate(Date cancelDate) {
		this.cancelDate = cancelDate;
	}
	private String doctName;
	public String getDoctName() {
		return doctName;
	}
	public void setDoctName(String doctName) {
		this.doctName = doctName;
	}
	private int ecoCost;
	public int getEcoCost() {
		return ecoCost;
	}
	public void setEcoCost(int ecoCost) {
		this.ecoCost = ecoCost;
	}
	private int othFee;
	public int getOthFee() {
		return othFee;
	}
	public void setOthFee(int othFee) {
		this.othFee = othFee;
	}
	private String pactCode;
	public String getPactCode() {
		return pactCode;
	}
	public void setPactCode(String pactCode) {
		this.pactCode = pactCode;
	}
	private String reglevlName;
	public String getReglevlName() {
		return reglevlName;
	}
	public void setReglevlName(String reglevlName) {
		this.reglevlName = reglevlName;
	}
	private String icdCode;
	public String getIcdCode() {
		return icdCode;
	}
	public void setIcdCode(String icdCode) {
		this.icdCode = icdCode;
	}
	/**
	 * regFee, diagFee, chckFee, othFee, ecoCost, pubCost, payCost and ownCost are separate inputs.
	 * Nothing here sums them or checks that one equals a total of the others.
	 */
	private int regFee;
	public int getRegFee() {
		return regFee;
	}
	public void setRegFee(int regFee) {
		this.regFee = regFee;
	}
	private String reglevlCode;
	public String getReglevlCode() {
		return reglevlCode;
	}
	public void setReglevlCode(String reglevlCode) {
		this.reglevlCode = reglevlCode;
	}
	private String recipeNo;
	public String getRecipeNo() {
		return recipeNo;
	}
	public void setRecipeNo(String recipeNo) {
		this.recipeNo = recipeNo;
	}
	private String inState;
	public String getInState() {
		return inState;
	}
	public void setInState(String inState) {
		this.inState = inState;
	}
	private String receiptDoctCode;
	public String getReceiptDoctCode() {
		return receiptDoctCode;
	}
	public void setReceiptDoctCode(String receiptDoctCode) {
		this.receiptDoctCode = receiptDoctCode;
	}
	private String cancelOpcd;
	public String getCancelOpcd() {
		return cancelOpcd;
	}
	public void setCancelOpcd(String cancelOpcd) {
		this.cancelOpcd = cancelOpcd;
	}
	private String inSource;
	public String getInSource() {
		return inSource;
	}
	public void setInSource(String inSource) {
		this.inSource = inSource;
	}
	private String ynregchrg;
	public String getYnregchrg() {
		return ynregchrg;
	}
	public void setYnregchrg(String ynregchrg) {
		this.ynregchrg = ynregchrg;
	}
	private String relaPhone;
	public String getRelaPhone() {
		return relaPhone;
	}
	public void setRelaPhone(String relaPhone) {
		this.relaPhone = relaPhone;
	}
	/**
	 * beginTime and endTime are parsed independently, and nothing checks that endTime falls after
	 * beginTime or that either is non-null.
	 */
	private Date beginTime;
	public Date getBeginTime() {
		return beginTime;
	}
	public void setBeginTime(Date beginTime) {
		this.beginTime = beginTime;
	}
	private int orderNo;
	public int getOrderNo() {
		return orderNo;
	}
	public void setOrderNo(int orderNo) {
		this.orderNo = orderNo;
	}
	private int seeno;
	public int getSeeno() {
		return seeno;
	}
	public void setSeeno(int seeno) {
		this.seeno = seeno;
	}
	private Date outDate;
	public Date getOutDate() {
		return outDate;
	}
	public void setOutDate(Date outDate) {
		this.outDate = outDate;
	}
	/**
	 * Backs the overriding getName and setName below, so code that holds this object through its
	 * DtoBase type reads and writes this field.
	 */
	private String name;
	@Override
	public String getName() {
		return name;
	}
	@Override
	public void setName(String name) {
		this.name = name;
	}
	private String deptCode;
	public String getDeptCode() {
		return deptCode;
	}
	public void setDeptCode(String deptCode) {
		this.deptCode = deptCode;
	}
	private String seeDpcd;
	public String getSeeDpcd() {
		return seeDpcd;
	}
	public void setSeeDpcd(String seeDpcd) {
		this.seeDpcd = seeDpcd;
	}
	private String quitapplyid;
	public String getQuitapplyid() {
		return quitapplyid;
	}
	public void setQuitapplyid(String quitapplyid) {
		this.quitapplyid = quitapplyid;
	}
	private Date quitapplydate;
	public Date getQuitapplydate() {
		return quitapplydate;
	}
	public void setQuitapplydate(Date quitapplydate) {
		this.quitapplydate = quitapplydate;
	}
	private String receiptFlag;
	public String getReceiptFlag() {
		return receiptFlag;
	}
	public void setReceiptFlag(String receiptFlag) {
		this.receiptFlag = receiptFlag;
	}
	private Date balanceDate;
	public Date getBalanceDate() {
		return balanceDate;
	}
	public void setBalanceDate(Date balanceDate) {
		this.balanceDate = balanceDate;
	}
	private Date confirmapplydate;
	public Date getConfirmapplydate() {
		return confirmapplydate;
	}
	public void setConfirmapplydate(Date confirmapplydate) {
		this.confirmapplydate = confirmapplydate;
	}
	private String balanceNo;
	public String getBalanceNo() {
		return balanceNo;
	}
	public void setBalanceNo(String balanceNo) {
		this.balanceNo = balanceNo;
	}
	private Date receiptDoctDate;
	public Date getReceiptDoctDate() {
		return receiptDoctDate;
	}
	public void setReceiptDoctDate(Date receiptDoctDate) {
		this.receiptDoctDate = receiptDoctDate;
	}
	private String mcardNo;
	public String getMcardNo() {
		return mcardNo;
	}
	public void setMcardNo(String mcardNo) {
		this.mcardNo = mcardNo;
	}
	private int diagFee;
	public int getDiagFee() {
		return diagFee;
	}
	public void setDiagFee(int diagFee) {
		this.diagFee = diagFee;
	}
	private Date regDate;
	public Date getRegDate() {
		return regDate;
	}
	public void setRegDate(Date regDate) {
		this.regDate = regDate;
	}
	private String balanceFlag;
	public String getBalanceFlag() {
		return balanceFlag;
	}
	public void setBalanceFlag(String balanceFlag) {
		this.balanceFlag = balanceFlag;
	}
	/**
	 * A count read with parseInt like the amounts, so an absent PrintInvoicecnt key leaves 0, the
	 * same as an explicit zero.
	 */
	private int printInvoicecnt;
	public int getPrintInvoicecnt() {
		return printInvoicecnt;
	}
	public void setPrintInvoicecnt(int printInvoicecnt) {
		this.printInvoicecnt = printInvoicecnt;
	}
	private Date seeDate;
	public Date getSeeDate() {
		return seeDate;
	}
	public void setSeeDate(Date seeDate) {
		this.seeDate = seeDate;
	}
	private int payCost;
	public int getPayCost() {
		return payCost;
	}
	public void setPayCost(int payCost) {
		this.payCost = payCost;
	}
	private int ownCost;
	public int getOwnCost() {
		return ownCost;
	}
	public void setOwnCost(int ownCost) {
		this.ownCost = ownCost;
	}
	private String normalname;
	public String getNormalname() {
		return normalname;
	}
	public void setNormalname(String normalname) {
		this.normalname = normalname;
	}
	private String sexCode;
	public String getSexCode() {
		return sexCode;
	}
	public void setSexCode(String sexCode) {
		this.sexCode = sexCode;
	}
	private String ynsee;
	public String getYnsee() {
		return ynsee;
	}
	public void setYnsee(String ynsee) {
		this.ynsee = ynsee;
	}
	private Date inDate;
	public Date getInDate() {
		return inDate;
	}
	public void setInDate(Date inDate) {
		this.inDate = inDate;
	}
	/**
	 * emrRegid is an int, so an identifier above 2147483647, or any with more than ten digits,
	 * makes Integer.parseInt throw instead of being stored.
	 */
	private int emrRegid;
	public int getEmrRegid() {
		return emrRegid;
	}
	public void setEmrRegid(int emrRegid) {
		this.emrRegid = emrRegid;
	}
	private String isSendinhoscase;
	public String getIsSendinhoscase() {
		return isSendinhoscase;
	}
	public void setIsSendinhoscase(String isSendinhoscase) {
		this.isSendinhoscase = isSendinhoscase;
	}
	private String seeDocd;
	public String getSeeDocd() {
		return seeDocd;
	}
	public void setSeeDocd(String seeDocd) {
		this.seeDocd = seeDocd;
	}
	private String transType;
	public String getTransType() {
		return transType;
	}
	public void setTransType(String transType) {
		this.transType = transType;
	}
	private String ynfr;
	public String getYnfr() {
		return ynfr;
	}
	public void setYnfr(String ynfr) {
		this.ynfr = ynfr;
	}
	private String interflag;
	public String getInterflag() {
		return interflag;
	}
	public void setInterflag(String interflag) {
		this.interflag = interflag;
	}
	private String netCardno;
	public String getNetCardno() {
		return netCardno;
	}
	public void setNetCardno(String netCardno) {
		this.netCardno = netCardno;
	}
	private String triageOpcd;
	public String getTriageOpcd() {
		return triageOpcd;
	}
	public void setTriageOpcd(String triageOpcd) {
		this.triageOpcd = triageOpcd;
	}
	private String cancelinvoice;
	public String getCancelinvoice() {
		return cancelinvoice;
	}
	public void setCancelinvoice(String cancelinvoice) {
		this.cancelinvoice = cancelinvoice;
	}
	private String balanceOpcd;
	public String getBalanceOpcd() {
		return balanceOpcd;
	}
	public void setBalanceOpcd(String balanceOpcd) {
		this.balanceOpcd = balanceOpcd;
	}
	private String accountNo;
	public String getAccountNo() {
		return accountNo;
	}
	public void setAccountNo(String accountNo) {
		this.accountNo = accountNo;
	}
	/**
	 * clinicCode is the only field filled from a key with a different name. Both readers copy the
	 * Id property into it, and neither reads a ClinicCode key.
	 */
	private String clinicCode;
	public String getClinicCode() {
		return clinicCode;
	}
	public void setClinicCode(String clinicCode) {
		this.clinicCode = clinicCode;
	}
	private String area;
	public String getArea() {
		return area;
	}
	public void setArea(String area) {
		this.area = area;
	}
	private String schemaNo;
	public String getSchemaNo() {
		return schemaNo;
	}
	public void setSchemaNo(String schemaNo) {
		this.schemaNo = schemaNo;
	}
	private Date endTime;
	public Date getEndTime() {
		return endTime;
	}
	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}
	private String medicalType;
	public String getMedicalType() {
		return medicalType;
	}
	public void setMedicalType(String medicalType) {
		this.medicalType = medicalType;
	}
	private Date examDate;
	public Date getExamDate() {
		return examDate;
	}
	public void setExamDate(Date examDate) {
		this.examDate = examDate;
	}
	/**
	 * birthday uses the same full date-and-time pattern as the other dates. Text carrying only the
	 * date part, with no time after it, therefore parses to null rather than to midnight.
	 */
	private Date birthday;
	public Date getBirthday() {
		return birthday;
	}
	public void setBirthday(Date birthday) {
		this.birthday = birthday;
	}
	private Date triageDate;
	public Date getTriageDate() {
		return triageDate;
	}
	public void setTriageDate(Date triageDate) {
		this.triageDate = triageDate;
	}
	private String idenno;
	public String getIdenno() {
		return idenno;
	}
	public void setIdenno(String idenno) {
		this.idenno = idenno;
	}
	/**
	 * cardNo is kept as text, so leading zeros in the card number survive. The int fields such as
	 * orderNo lose them.
	 */
	private String cardNo;
	public String getCardNo() {
		return cardNo;
	}
	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}
	private String triageFlag;
	public String getTriageFlag() {
		return triageFlag;
	}
	public void setTriageFlag(String triageFlag) {
		this.triageFlag = triageFlag;
	}
	private String paykindName;
	public String getPaykindName() {
		return paykindName;
	}
	public void setPaykindName(String paykindName) {
		this.paykindName = paykindName;
	}
	private String checkOpcd;
	public String getCheckOpcd() {
		return checkOpcd;
	}
	public void setCheckOpcd(String checkOpcd) {
		this.checkOpcd = checkOpcd;
	}
	private String pactName;
	public String getPactName() {
		return pactName;
	}
	public void setPactName(String pactName) {
		this.pactName = pactName;
	}

	  //读取SoapObject
	  public static OutpatientRegisterDto parse(SoapObject so) {
		  // Builds a fresh instance and copies each known property of so into it; so must not be
		  // null, since its first use is hasProperty. Each key is tested with hasProperty before
		  // getProperty, so a response that omits a key leaves that field at its default instead
		  // of failing. Each block touches only its own field, so the order of the blocks does not
		  // change the result.
		  OutpatientRegisterDto _oo = new OutpatientRegisterDto();
		  // String keys take the property's toString() form unchanged.
		  if (so.hasProperty("ValidFlag")) {
			  _oo.setValidFlag(so.getProperty("ValidFlag").toString());
		  }
		  if (so.hasProperty("PaykindCode")) {
			  _oo.setPaykindCode(so.getProperty("PaykindCode").toString());
		  }
		  // Integer keys follow this shape throughout the method.
		  if (so.hasProperty("PubCost")) {
			  // Property text 12 sets pubCost to 12. Text with a decimal point, spaces or nothing
			  // at all throws NumberFormatException, and this method then returns no object at
			  // all.
			  _oo.setPubCost(Integer.parseInt(so.getProperty("PubCost").toString()));
		  }
		  if (so.hasProperty("Province")) {
			  _oo.setProvince(so.getProperty("Province").toString());
		  }
		  if (so.hasProperty("Address")) {
			  _oo.setAddress(so.getProperty("Address").toString());
		  }
		  if (so.hasProperty("ChckFee")) {
			  _oo.setChckFee(Integer.parseInt(so.getProperty("ChckFee").toString()));
		  }
		  if (so.hasProperty("Confirmapplyid")) {
			  _oo.setConfirmapplyid(so.getProperty("Confirmapplyid").toString());
		  }
		  if (so.hasProperty("Ynbook")) {
			  _oo.setYnbook(so.getProperty("Ynbook").toString());
		  }
		  if (so.hasProperty("OperDate")) {
			  // A new formatter is made for every date key, so no SimpleDateFormat instance is
			  // shared between calls or threads. It reads the text in the JVM's default time zone.
			  SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			// With a ParsePosition, the two-argument SimpleDateFormat.parse returns null on a
			// mismatch instead of throwing ParseException, so a malformed date becomes a null
			// field without any error.
			ParsePosition pos = new ParsePosition(0);
			// Only a leading yyyy-MM-dd HH:mm:ss prefix has to match, so trailing text such as
			// fractional seconds is ignored. A T between date and time, as in ISO 8601 text, fails
			// at that spot and yields null. Parsing is lenient by default, so an out-of-range part
			// such as month 13 rolls into the next year instead of failing.
			Date date = sdf.parse(so.getProperty("OperDate").toString(), pos);
			  _oo.setOperDate(date);
		  }
		  if (so.hasProperty("Quitstate")) {
			  _oo.setQuitstate(so.getProperty("Quitstate").toString());
		  }
		  if (so.hasProperty("OperCode")) {
			  _oo.setOperCode(so.getProperty("OperCode").toString());
		  }
		  if (so.hasProperty("CheckFlag")) {
			  _oo.setCheckFlag(so.getProperty("CheckFlag").toString());
		  }
		  if (so.hasProperty("IsAccount")) {
			  _oo.setIsAccount(so.getProperty("IsAccount").toString());
		  }
		  if (so.hasProperty("Zg")) {
			  _oo.setZg(so.getProperty("Zg").toString());
		  }
		  if (so.hasProperty("AppendFlag")) {
			  _oo.setAppendFlag(so.getProperty("AppendFlag").toString());
		  }
		  if (so.hasProperty("Orderid")) {
			  _oo.setOrderid(so.getProperty("Orderid").toString());
		  }
		  // Same date steps as for OperDate; every date key below repeats this pattern, each with
		  // its own formatter.
		  if (so.hasProperty("CheckDate")) {
			  SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			ParsePosition pos = new ParsePosition(0);
			Date date = sdf.parse(so.getProperty("CheckDate").toString(), pos);
			  _oo.setCheckDate(date);
		  }
		  if (so.hasProperty("CardType")) {
			  _oo.setCardType(so.getProperty("CardType").toString());
		  }
		  if (so.hasProperty("DeptName")) {
			  _oo.setDeptName(so.getProperty("DeptName").toString());
		  }
		  if (so.hasProperty("ExamCode")) {
			  _oo.setExamCode(so.getProperty("ExamCode").toString());
		  }
		  if (so.hasProperty("DoctCode")) {
			  _oo.setDoctCode(so.getProperty("DoctCode").toString());
		  }
		  if (so.hasProperty("Mark1")) {
			  _oo.setMark1(so.getProperty("Mark1").toString());
		  }
		  if (so.hasProperty("InvoiceNo")) {
			  _oo.setInvoiceNo(so.getProperty("InvoiceNo").toString());
		  }
		  if (so.hasProperty("IsEmergency")) {
			  _oo.setIsEmergency(so.getProperty("IsEmergency").toString());
		  }
		  if (so.hasProperty("NoonCode")) {
			  _oo.setNoonCode(so.getProperty("NoonCode").toString());
		  }
		  if (so.hasProperty("City")) {
			  _oo.setCity(so.getProperty("City").toString());
		  }
		  if (so.hasProperty("IsEncryptname")) {
			  _oo.setIsEncryptname(so.getProperty("IsEncryptname").toString());
		  }
		  if (so.hasProperty("CancelDate")) {
			  SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			ParsePosition pos = new ParsePosition(0);
			Date date = sdf.parse(so.getProperty("CancelDate").toString(), pos);
			  _oo.setCancelDate(date);
		  }
		  if (so.hasProperty("DoctName")) {
			  _oo.setDoctName(so.getProperty("DoctName").toString());
		  }
		  if (so.hasProperty("EcoCost")) {
			  _oo.setEcoCost(Integer.parseInt(so.getProperty("EcoCost").toString()));
		  }
		  if (so.hasProperty("OthFee")) {
			  _oo.setOthFee(Integer.parseInt(so.getProperty("OthFee").toString()));
		  }
		  if (so.hasProperty("PactCode")) {
			  _oo.setPactCode(so.getProperty("PactCode").toString());
		  }
		  if (so.hasProperty("ReglevlName")) {
			  _oo.setReglevlName(so.getProperty("ReglevlName").toString());
		  }
		  if (so.hasProperty("IcdCode")) {
			  _oo.setIcdCode(so.getProperty("IcdCode").toString());
		  }
		  if (so.hasProperty("RegFee")) {
			  _oo.setRegFee(Integer.parseInt(so.getProperty("RegFee").toString()));
		  }
		  if (so.hasProperty("ReglevlCode")) {
			  _oo.setReglevlCode(so.getProperty("ReglevlCode").toString());
		  }
		  if (so.hasProperty("RecipeNo")) {
			  _oo.setRecipeNo(so.getProperty("RecipeNo").toString());
		  }
		  if (so.hasProperty("InState")) {
			  _oo.setInState(so.getProperty("InState").toString());
		  }
		  if (so.hasProperty("ReceiptDoctCode")) {
			  _oo.setReceiptDoctCode(so.getProperty("ReceiptDoctCode").toString());
		  }
		  if (so.hasProperty("CancelOpcd")) {
			  _oo.setCancelOpcd(so.getProperty("CancelOpcd").toString());
		  }
		  if (so.hasProperty("InSource")) {
			  _oo.setInSource(so.getProperty("InSource").toString());
		  }
		  if (so.hasProperty("Ynregchrg")) {
			  _oo.setYnregchrg(so.getProperty("Ynregchrg").toString());
		  }
		  if (so.hasProperty("RelaPhone")) {
			  _oo.setRelaPhone(so.getProperty("RelaPhone").toString());
		  }
		  if (so.hasProperty("BeginTime")) {
			  SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			ParsePosition pos = new ParsePosition(0);
			Date date = sdf.parse(so.getProperty("BeginTime").toString(), pos);
			  _oo.setBeginTime(date);
		  }
		  if (so.hasProperty("OrderNo")) {
			  // OrderNo and Seeno go through parseInt, so property text 007 is accepted and stored
			  // as 7, and the leading zeros are lost.
			  _oo.setOrderNo(Integer.parseInt(so.getProperty("OrderNo").toString()));
		  }
		  if (so.hasProperty("Seeno")) {
			  _oo.setSeeno(Integer.parseInt(so.getProperty("Seeno").toString()));
		  }
		  if (so.hasProperty("OutDate")) {
			  SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			ParsePosition pos = new ParsePosition(0);
			Date date = sdf.parse(so.getProperty("OutDate").toString(), pos);
			  _oo.setOutDate(date);
		  }
		  // Goes through the overriding setName, so the value lands in this class's name field.
		  if (so.hasProperty("Name")) {
			  _oo.setName(so.getProperty("Name").toString());
		  }
		  if (so.hasProperty("DeptCode")) {
			  _oo.setDeptCode(so.getProperty("DeptCode").toString());
		  }
		  if (so.hasProperty("SeeDpcd")) {
			  _oo.setSeeDpcd(so.getProperty("SeeDpcd").toString());
		  }
		  if (so.hasProperty("Quitapplyid")) {
			  _oo.setQuitapplyid(so.getProperty("Quitapplyid").toString());
		  }
		  if (so.hasProperty("Quitapplydate")) {
			  SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			ParsePosition pos = new ParsePosition(0);
			Date date = sdf.parse(so.getProperty("Quitapplydate").toString(), pos);
			  _oo.setQuitapplydate(date);
		  }
		  if (so.hasProperty("ReceiptFlag")) {
			  _oo.setReceiptFlag(so.getProperty("ReceiptFlag").toString());
		  }
		  if (so.hasProperty("BalanceDate")) {
			  SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			ParsePosition pos = new ParsePosition(0);
			Date date = sdf.parse(so.getProperty("BalanceDate").toString(), pos);
			  _oo.setBalanceDate(date);
		  }
		  if (so.hasProperty("Confirmapplydate")) {
			  SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			ParsePosition pos = new ParsePosition(0);
			Date date = sdf.parse(so.getProperty("Confirmapplydate").toString(), pos);
			  _oo.setConfirmapplydate(date);
		  }
		  if (so.hasProperty("BalanceNo")) {
			  _oo.setBalanceNo(so.getProperty("BalanceNo").toString());
		  }
		  if (so.hasProperty("ReceiptDoctDate")) {
			  SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			ParsePosition pos = new ParsePosition(0);
			Date date = sdf.parse(so.getProperty("ReceiptDoctDate").toString(), pos);
			  _oo.setReceiptDoctDate(date);
		  }
		  if (so.hasProperty("McardNo")) {
			  _oo.setMcardNo(so.getProperty("McardNo").toString());
		  }
		  if (so.hasProperty("DiagFee")) {
			  _oo.setDiagFee(Integer.parseInt(so.getProperty("DiagFee").toString()));
		  }
		  if (so.hasProperty("RegDate")) {
			  SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			ParsePosition pos = new ParsePosition(0);
			Date date = sdf.parse(so.getProperty("RegDate").toString(), pos);
			  _oo.setRegDate(date);
		  }
		  if (so.hasProperty("BalanceFlag")) {
			  _oo.setBalanceFlag(so.getProperty("BalanceFlag").toString());
		  }
		  if (so.hasProperty("PrintInvoicecnt")) {
			  _oo.setPrintInvoicecnt(Integer.parseInt(so.getProperty("PrintInvoicecnt").toString()));
		  }
		  if (so.hasProperty("SeeDate")) {
			  SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			ParsePosition pos = new ParsePosition(0);
			Date date = sdf.parse(so.getProperty("SeeDate").toString(), pos);
			  _oo.setSeeDate(date);
		  }
		  if (so.hasProperty("PayCost")) {
			  _oo.setPayCost(Integer.parseInt(so.getProperty("PayCost").toString()));
		  }
		  if (so.hasProperty("OwnCost")) {
			  _oo.setOwnCost(Integer.parseInt(so.getProperty("OwnCost").toString()));
		  }
		  if (so.hasProperty("Normalname")) {
			  _oo.setNormalname(so.getProperty("Normalname").toString());
		  }
		  if (so.hasProperty("SexCode")) {
			  _oo.setSexCode(so.getProperty("SexCode").toString());
		  }
		  if (so.hasProperty("Ynsee")) {
			  _oo.setYnsee(so.getProperty("Ynsee").toString());
		  }
		  if (so.hasProperty("InDate")) {
			  SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			ParsePosition pos = new ParsePosition(0);
			Date date = sdf.parse(so.getProperty("InDate").toString(), pos);
			  _oo.setInDate(date);
		  }
		  if (so.hasProperty("EmrRegid")) {
			  _oo.setEmrRegid(Integer.parseInt(so.getProperty("EmrRegid").toString()));
		  }
		  if (so.hasProperty("IsSendinhoscase")) {
			  _oo.setIsSendinhoscase(so.getProperty("IsSendinhoscase").toString());
		  }
		  if (so.hasProperty("SeeDocd")) {
			  _oo.setSeeDocd(so.getProperty("SeeDocd").toString());
		  }
		  if (so.hasProperty("TransType")) {
			  _oo.setTransType(so.getProperty("TransType").toString());
		  }
		  if (so.hasProperty("Ynfr")) {
			  _oo.setYnfr(so.getProperty("Ynfr").toString());
		  }
		  if (so.hasProperty("Interflag")) {
			  _oo.setInterflag(so.getProperty("Interflag").toString());
		  }
		  if (so.hasProperty("NetCardno")) {
			  _oo.setNetCardno(so.getProperty("NetCardno").toString());
		  }
		  if (so.hasProperty("TriageOpcd")) {
			  _oo.setTriageOpcd(so.getProperty("TriageOpcd").toString());
		  }
		  if (so.hasProperty("Cancelinvoice")) {
			  _oo.setCancelinvoice(so.getProperty("Cancelinvoice").toString());
		  }
		  if (so.hasProperty("BalanceOpcd")) {
			  _oo.setBalanceOpcd(so.getProperty("BalanceOpcd").toString());
		  }
		  if (so.hasProperty("AccountNo")) {
			  _oo.setAccountNo(so.getProperty("AccountNo").toString());
		  }
		  // The Id property is stored in clinicCode; this class declares no field named id of its
		  // own.
		  if (so.hasProperty("Id")) {
			  _oo.setClinicCode(so.getProperty("Id").toString());
		  }
		  if (so.hasProperty("Area")) {
			  _oo.setArea(so.getProperty("Area").toString());
		  }
		  if (so.hasProperty("SchemaNo")) {
			  _oo.setSchemaNo(so.getProperty("SchemaNo").toString());
		  }
		  if (so.hasProperty("EndTime")) {
			  SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			ParsePosition pos = new ParsePosition(0);
			Date date = sdf.parse(so.getProperty("EndTime").toString(), pos);
			  _oo.setEndTime(date);
		  }
		  if (so.hasProperty("MedicalType")) {
			  _oo.setMedicalType(so.getProperty("MedicalType").toString());
		  }
		  if (so.hasProperty("ExamDate")) {
			  SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			ParsePosition pos = new ParsePosition(0);
			Date date = sdf.parse(so.getProperty("ExamDate").toString(), pos);
			  _oo.setExamDate(date);
		  }
		  if (so.hasProperty("Birthday")) {
			  SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			ParsePosition pos = new ParsePosition(0);
			Date date = sdf.parse(so.getProperty("Birthday").toString(), pos);
			  _oo.setBirthday(date);
		  }
		  if (so.hasProperty("TriageDate")) {
			  SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			ParsePosition pos = new ParsePosition(0);
			Date date = sdf.parse(so.getProperty("TriageDate").toString(), pos);
			  _oo.setTriageDate(date);
		  }
		  if (so.hasProperty("Idenno")) {
			  _oo.setIdenno(so.getProperty("Idenno").toString());
		  }
		  // CardNo is copied as text, unlike the int keys, so a value like 0012 keeps all four
		  // characters.
		  if (so.hasProperty("CardNo")) {
			  _oo.setCardNo(so.getProperty("CardNo").toString());
		  }
		  if (so.hasProperty("TriageFlag")) {
			  _oo.setTriageFlag(so.getProperty("TriageFlag").toString());
		  }
		  if (so.hasProperty("PaykindName")) {
			  _oo.setPaykindName(so.getProperty("PaykindName").toString());
		  }
		  if (so.hasProperty("CheckOpcd")) {
			  _oo.setCheckOpcd(so.getProperty("CheckOpcd").toString());
		  }
		  if (so.hasProperty("PactName")) {
			  _oo.setPactName(so.getProperty("PactName").toString());
		  }
		  // Returns the instance even when no key matched; in that case every field keeps its
		  // default.
		  return _oo;
	  }
	  
	  //读取SoapObject
	  public static List<OutpatientRegisterDto> parseList(SoapObject so) {
		  // Reads the child count once and parses children from index 0 up to count minus 1. The
		  // list keeps the response's order, and a container with no children gives an empty list.
		  int _len = so.getPropertyCount();
		  List<OutpatientRegisterDto> _list = new ArrayList<OutpatientRegisterDto>();
		  for (int _i = 0; _i < _len; _i++) {
			  // Each child must itself be a SoapObject. A primitive child throws
			  // ClassCastException here, and no list is returned.
			  SoapObject soc = (SoapObject) so.getProperty(_i);
			  // Calls parse(SoapObject), so list items follow exactly the same key and conversion
			  // rules as a single record.
			  _list.add(parse(soc));
		  }
		  // The list holds one entry per child, including records in which no key matched.
		  return _list;
	  }
	  
		  //读取JSONObject
	  @Override
	  public void getJsonValue(JSONObject js) throws JSONException {
		  // DtoBase reads its part of js before the keys below. For any field the base call might
		  // also set from the same key, the value written here is the one kept. Unlike
		  // parse(SoapObject), this writes onto an existing object, so keys absent from js keep
		  // whatever values were already there instead of being reset.
		  super.getJsonValue(js);   
		  // Each key is checked with has first, because getString throws JSONException for a
		  // missing key. Values are read as strings even for int and date fields, then converted
		  // the same way as on the SOAP path.
		  if (js.has("ValidFlag")) {
					  setValidFlag(js.getString("ValidFlag").toString());
				  }
				  if (js.has("PaykindCode")) {
					  setPaykindCode(js.getString("PaykindCode").toString());
				  }
				  if (js.has("PubCost")) {
					  // A non-integer string throws NumberFormatException out of getJsonValue.
					  // Fields set by the blocks above stay changed, so a failure can leave the
					  // object partly updated.
					  setPubCost(Integer.parseInt(js.getString("PubCost").toString()));
				  }
				  if (js.has("Province")) {
					  setProvince(js.getString("Province").toString());
				  }
				  if (js.has("Address")) {
					  setAddress(js.getString("Address").toString());
				  }
				  if (js.has("ChckFee")) {
					  setChckFee(Integer.parseInt(js.getString("ChckFee").toString()));
				  }
				  if (js.has("Confirmapplyid")) {
					  setConfirmapplyid(js.getString("Confirmapplyid").toString());
				  }
				  if (js.has("Ynbook")) {
					  setYnbook(js.getString("Ynbook").toString());
				  }
				  // Same formatter steps as the SOAP reader. A present but malformed OperDate sets
				  // the field to null, replacing any earlier value rather than keeping it.
				  if (js.has("OperDate")) {
					  SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					ParsePosition pos = new ParsePosition(0);
					// A value with a space between date and time parses. The same value with a T
					// separator parses to null.
					Date date = sdf.parse(js.getString("OperDate").toString(), pos);
					  setOperDate(date);
				  }
				  if (js.has("Quitstate")) {
					  setQuitstate(js.getString("Quitstate").toString());
				  }
				  if (js.has("OperCode")) {
					  setOperCode(js.getString("OperCode").toString());
				  }
				  if (js.has("CheckFlag")) {
					  setCheckFlag(js.getString("CheckFlag").toString());
				  }
				  if (js.has("IsAccount")) {
					  setIsAccount(js.getString("IsAccount").toString());
				  }
				  if (js.has("Zg")) {
					  setZg(js.getString("Zg").toString());
				  }
				  if (js.has("AppendFlag")) {
					  setAppendFlag(js.getString("AppendFlag").toString());
				  }
				  if (js.has("Orderid")) {
					  setOrderid(js.getString("Orderid").toString());
				  }
				  if (js.has("CheckDate")) {
					  SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					ParsePosition pos = new ParsePosition(0);
					Date date = sdf.parse(js.getString("CheckDate").toString(), pos);
					  setCheckDate(date);
				  }
				  if (js.has("CardType")) {
					  setCardType(js.getString("CardType").toString());
				  }
				  if (js.has("DeptName")) {
					  setDeptName(js.getString("DeptName").toString());
				  }
				  if (js.has("ExamCode")) {
					  setExamCode(js.getString("ExamCode").toString());
				  }
				  if (js.has("DoctCode")) {
					  setDoctCode(js.getString("DoctCode").toString());
				  }
				  if (js.has("Mark1")) {
					  setMark1(js.getString("Mark1").toString());
				  }
				  if (js.has("InvoiceNo")) {
					  setInvoiceNo(js.getString("InvoiceNo").toString());
				  }
				  if (js.has("IsEmergency")) {
					  setIsEmergency(js.getString("IsEmergency").toString());
				  }
				  if (js.has("NoonCode")) {
					  setNoonCode(js.getString("NoonCode").toString());
				  }
				  if (js.has("City")) {
					  setCity(js.getString("City").toString());
				  }
				  if (js.has("IsEncryptname")) {
					  setIsEncryptname(js.getString("IsEncryptname").toString());
				  }
				  if (js.has("CancelDate")) {
					  SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					ParsePosition pos = new ParsePosition(0);
					Date date = sdf.parse(js.getString("CancelDate").toString(), pos);
					  setCancelDate(date);
				  }
				  if (js.has("DoctName")) {
					  setDoctName(js.getString("DoctName").toString());
				  }
				  if (js.has("EcoCost")) {
					  setEcoCost(Integer.parseInt(js.getString("EcoCost").toString()));
				  }
				  if (js.has("OthFee")) {
					  setOthFee(Integer.parseInt(js.getString("OthFee").toString()));
				  }
				  if (js.has("PactCode")) {
					  setPactCode(js.getString("PactCode").toString());
				  }
				  if (js.has("ReglevlName")) {
					  setReglevlName(js.getString("ReglevlName").toString());
				  }
				  if (js.has("IcdCode")) {
					  setIcdCode(js.getString("IcdCode").toString());
				  }
				  if (js.has("RegFee")) {
					  setRegFee(Integer.parseInt(js.getString("RegFee").toString()));
				  }
				  if (js.has("ReglevlCode")) {
					  setReglevlCode(js.getString("ReglevlCode").toString());
				  }
				  if (js.has("RecipeNo")) {
					  setRecipeNo(js.getString("RecipeNo").toString());
				  }
				  if (js.has("InState")) {
					  setInState(js.getString("InState").toString());
				  }
				  if (js.has("ReceiptDoctCode")) {
					  setReceiptDoctCode(js.getString("ReceiptDoctCode").toString());
				  }
				  if (js.has("CancelOpcd")) {
					  setCancelOpcd(js.getString("CancelOpcd").toString());
				  }
				  if (js.has("InSource")) {
					  setInSource(js.getString("InSource").toString());
				  }
				  if (js.has("Ynregchrg")) {
					  setYnregchrg(js.getString("Ynregchrg").toString());
				  }
				  if (js.has("RelaPhone")) {
					  setRelaPhone(js.getString("RelaPhone").toString());
				  }
				  if (js.has("BeginTime")) {
					  SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					ParsePosition pos = new ParsePosition(0);
					Date date = sdf.parse(js.getString("BeginTime").toString(), pos);
					  setBeginTime(date);
				  }
				  if (js.has("OrderNo")) {
					  // Text 007 again becomes 7 here, so a record that goes through both readers
					  // stores OrderNo as the same int.
					  setOrderNo(Integer.parseInt(js.getString("OrderNo").toString()));
				  }
				  if (js.has("Seeno")) {
					  setSeeno(Integer.parseInt(js.getString("Seeno").toString()));
				  }
				  if (js.has("OutDate")) {
					  SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					ParsePosition pos = new ParsePosition(0);
					Date date = sdf.parse(js.getString("OutDate").toString(), pos);
					  setOutDate(date);
				  }
				  // Uses the overriding setName, as the SOAP reader does, so both paths fill the
				  // same name field.
				  if (js.has("Name")) {
					  setName(js.getString("Name").toString());
				  }
				  if (js.has("DeptCode")) {
					  setDeptCode(js.getString("DeptCode").toString());
				  }
				  if (js.has("SeeDpcd")) {
					  setSeeDpcd(js.getString("SeeDpcd").toString());
				  }
				  if (js.has("Quitapplyid")) {
					  setQuitapplyid(js.getString("Quitapplyid").toString());
				  }
				  if (js.has("Quitapplydate")) {
					  SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					ParsePosition pos = new ParsePosition(0);
					Date date = sdf.parse(js.getString("Quitapplydate").toString(), pos);
					  setQuitapplydate(date);
				  }
				  if (js.has("ReceiptFlag")) {
					  setReceiptFlag(js.getString("ReceiptFlag").toString());
				  }
				  if (js.has("BalanceDate")) {
					  SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					ParsePosition pos = new ParsePosition(0);
					Date date = sdf.parse(js.getString("BalanceDate").toString(), pos);
					  setBalanceDate(date);
				  }
				  if (js.has("Confirmapplydate")) {
					  SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					ParsePosition pos = new ParsePosition(0);
					Date date = sdf.parse(js.getString("Confirmapplydate").toString(), pos);
					  setConfirmapplydate(date);
				  }
				  if (js.has("BalanceNo")) {
					  setBalanceNo(js.getString("BalanceNo").toString());
				  }
				  if (js.has("ReceiptDoctDate")) {
					  SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					ParsePosition pos = new ParsePosition(0);
					Date date = sdf.parse(js.getString("ReceiptDoctDate").toString(), pos);
					  setReceiptDoctDate(date);
				  }
				  if (js.has("McardNo")) {
					  setMcardNo(js.getString("McardNo").toString());
				  }
				  if (js.has("DiagFee")) {
					  setDiagFee(Integer.parseInt(js.getString("DiagFee").toString()));
				  }
				  if (js.has("RegDate")) {
					  SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					ParsePosition pos = new ParsePosition(0);
					Date date = sdf.parse(js.getString("RegDate").toString(), pos);
					  setRegDate(date);
				  }
				  if (js.has("BalanceFlag")) {
					  setBalanceFlag(js.getString("BalanceFlag").toString());
				  }
				  if (js.has("PrintInvoicecnt")) {
					  setPrintInvoicecnt(Integer.parseInt(js.getString("PrintInvoicecnt").toString()));
				  }
				  if (js.has("SeeDate")) {
					  SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					ParsePosition pos = new ParsePosition(0);
					Date date = sdf.parse(js.getString("SeeDate").toString(), pos);
					  setSeeDate(date);
				  }
				  if (js.has("PayCost")) {
					  setPayCost(Integer.parseInt(js.getString("PayCost").toString()));
				  }
				  if (js.has("OwnCost")) {
					  setOwnCost(Integer.parseInt(js.getString("OwnCost").toString()));
				  }
				  if (js.has("Normalname")) {
					  setNormalname(js.getString("Normalname").toString());
				  }
				  if (js.has("SexCode")) {
					  setSexCode(js.getString("SexCode").toString());
				  }
				  if (js.has("Ynsee")) {
					  setYnsee(js.getString("Ynsee").toString());
				  }
				  if (js.has("InDate")) {
					  SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					ParsePosition pos = new ParsePosition(0);
					Date date = sdf.parse(js.getString("InDate").toString(), pos);
					  setInDate(date);
				  }
				  if (js.has("EmrRegid")) {
					  setEmrRegid(Integer.parseInt(js.getString("EmrRegid").toString()));
				  }
				  if (js.has("IsSendinhoscase")) {
					  setIsSendinhoscase(js.getString("IsSendinhoscase").toString());
				  }
				  if (js.has("SeeDocd")) {
					  setSeeDocd(js.getString("SeeDocd").toString());
				  }
				  if (js.has("TransType")) {
					  setTransType(js.getString("TransType").toString());
				  }
				  if (js.has("Ynfr")) {
					  setYnfr(js.getString("Ynfr").toString());
				  }
				  if (js.has("Interflag")) {
					  setInterflag(js.getString("Interflag").toString());
				  }
				  if (js.has("NetCardno")) {
					  setNetCardno(js.getString("NetCardno").toString());
				  }
				  if (js.has("TriageOpcd")) {
					  setTriageOpcd(js.getString("TriageOpcd").toString());
				  }
				  if (js.has("Cancelinvoice")) {
					  setCancelinvoice(js.getString("Cancelinvoice").toString());
				  }
				  if (js.has("BalanceOpcd")) {
					  setBalanceOpcd(js.getString("BalanceOpcd").toString());
				  }
				  if (js.has("AccountNo")) {
					  setAccountNo(js.getString("AccountNo").toString());
				  }
				  // As in the SOAP reader, the JSON Id key is stored in clinicCode, so an object
				  // read from either format exposes it through getClinicCode.
				  if (js.has("Id")) {
					  setClinicCode(js.getString("Id").toString());
				  }
				  if (js.has("Area")) {
					  setArea(js.getString("Area").toString());
				  }
				  if (js.has("SchemaNo")) {
					  setSchemaNo(js.getString("SchemaNo").toString());
				  }
				  if (js.has("EndTime")) {
					  SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					ParsePosition pos = new ParsePosition(0);
					Date date = sdf.parse(js.getString("EndTime").toString(), pos);
					  setEndTime(date);
				  }
				  if (js.has("MedicalType")) {
					  setMedicalType(js.getString("MedicalType").toString());
				  }
				  if (js.has("ExamDate")) {
					  SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					ParsePosition pos = new ParsePosition(0);
					Date date = sdf.parse(js.getString("ExamDate").toString(), pos);
					  setExamDate(date);
				  }
				  if (js.has("Birthday")) {
					  SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					ParsePosition pos = new ParsePosition(0);
					Date date = sdf.parse(js.getString("Birthday").toString(), pos);
					  setBirthday(date);
				  }
				  if (js.has("TriageDate")) {
					  SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					ParsePosition pos = new ParsePosition(0);
					Date date = sdf.parse(js.getString("TriageDate").toString(), pos);
					  setTriageDate(date);
				  }
				  if (js.has("Idenno")) {
					  setIdenno(js.getString("Idenno").toString());
				  }
				  if (js.has("CardNo")) {
					  setCardNo(js.getString("CardNo").toString());
				  }
				  if (js.has("TriageFlag")) {
					  setTriageFlag(js.getString("TriageFlag").toString());
				  }
				  if (js.has("PaykindName")) {
					  setPaykindName(js.getString("PaykindName").toString());
				  }
				  if (js.has("CheckOpcd")) {
					  setCheckOpcd(js.getString("CheckOpcd").toString());
				  }
				  if (js.has("PactName")) {
					  setPactName(js.getString("PactName").toString());
				  }
	  }
	  
	  //读取JSON字符串
	  public static OutpatientRegisterDto parse(String json) {
		  // Delegates to the two-argument parse inherited from DtoBase and passes this class as
		  // the target type. The String parameter type is what selects this overload over
		  // parse(SoapObject); a bare null argument matches both and does not compile.
		  return parse(json, OutpatientRegisterDto.class);
	  }
	  
	  //读取JSONArray
	  public static List<OutpatientRegisterDto> parseList(String json) {
		  // Same delegation for JSON array text, returning a list typed to this class. Like the
		  // single-record form, it shares its name with the SoapObject overload and is chosen by
		  // the argument's static type.
		  return parseList(json, OutpatientRegisterDto.class);
	  }


}
