/*
 * Holds one prescribed medicine line and fills it either from a ksoap2 SoapObject or from a JSON
 * object. The static parse reads each named property that is present and copies it through its
 * setter after removing the anyType{} marker. It converts the price to a float and the order time
 * to a Date. parseList runs parse over every child of a container element. getJsonValue applies
 * the same mapping to a JSONObject after the base class reads its own keys, and the String
 * overloads pass JSON text to inherited generic helpers with this class as the target type.
 */
package com.neusoft.healthcarebao.dto;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;

public class ViewRecipeDto extends DtoBase {

	private String medicineCode;
	private String patientSerialNo;
	private String usage;
	private String patientId;
	private String medicineIngredient;
	/**
	 * Stays 0 when no usable price arrives, because both parsers skip an empty value instead of
	 * writing one.
	 */
	private float medicinePrice;
	private String pharmacologyType;
	private String takingFrequency;
	private String barcode;
	private String characteType;
	/**
	 * Null when the source has no PlaceOrderDate or when its text does not match the date pattern.
	 */
	private Date placeOrderDate;
	private String manufacturerCode;
	private String manufacturer;
	private String medicineDose;
	private String doseUnit;
	private String memo;
	private String recipeId;
	private String medicineName;
	
	public  String getDoseUnit() {
		return doseUnit;
	}
	public  void setDoseUnit(String doseUnit) {
		this.doseUnit = doseUnit;
	}
	public  String getMedicineCode() {
		return medicineCode;
	}
	public  void setMedicineCode(String medicineCode) {
		this.medicineCode = medicineCode;
	}
	public  String getPatientSerialNo() {
		return patientSerialNo;
	}
	public  void setPatientSerialNo(String patientSerialNo) {
		this.patientSerialNo = patientSerialNo;
	}
	public  String getUsage() {
		return usage;
	}
	public  void setUsage(String usage) {
		this.usage = usage;
	}
	public  String getPatientId() {
		return patientId;
	}
	public  void setPatientId(String patientId) {
		this.patientId = patientId;
	}
	public  String getMedicineIngredient() {
		return medicineIngredient;
	}
	public  void setMedicineIngredient(String medicineIngredient) {
		this.medicineIngredient = medicineIngredient;
	}
	public float getMedicinePrice() {
		return medicinePrice;
	}
	public void setMedicinePrice(float medicinePrice) {
		this.medicinePrice = medicinePrice;
	}
	public  String getPharmacologyType() {
		return pharmacologyType;
	}
	public  void setPharmacologyType(String pharmacologyType) {
		this.pharmacologyType = pharmacologyType;
	}
	public  String getTakingFrequency() {
		return takingFrequency;
	}
	public  void setTakingFrequency(String takingFrequency) {
		this.takingFrequency = takingFrequency;
	}
	public  String getBarcode() {
		return barcode;
	}
	public  void setBarcode(String barcode) {
		this.barcode = barcode;
	}
	public  String getCharacteType() {
		return characteType;
	}
	public  void setCharacteType(String characteType) {
		this.characteType = characteType;
	}
	public  Date getPlaceOrderDate() {
		return placeOrderDate;
	}
	public  void setPlaceOrderDate(Date placeOrderDate) {
		this.placeOrderDate = placeOrderDate;
	}
	public  String getManufacturerCode() {
		return manufacturerCode;
	}
	public  void setManufacturerCode(String manufacturerCode) {
		this.manufacturerCode = manufacturerCode;
	}
	public  String getManufacturer() {
		return manufacturer;
	}
	public  void setManufacturer(String manufacturer) {
		this.manufacturer = manufacturer;
	}
	public  String getMedicineDose() {
		return medicineDose;
	}
	public  void setMedicineDose(String medicineDose) {
		this.medicineDose = medicineDose;
	}
	/**
	 * Overrides the base accessor so memo reads and writes go through this class's own memo field.
	 */
	@Override
	public  String getMemo() {
		return memo;
	}
	@Override
	public  void setMemo(String memo) {
		this.memo = memo;
	}
	public  String getRecipeId() {
		return recipeId;
	}
	public  void setRecipeId(String recipeId) {
		this.recipeId = recipeId;
	}
	public  String getMedicineName() {
		return medicineName;
	}
	public  void setMedicineName(String medicineName) {
		this.medicineName = medicineName;
	}
	/**
	 * An absent property is skipped and leaves its field at the default: null for strings, 0 for
	 * the price. For a present property, toString is taken and every occurrence of anyType{}, the
	 * text ksoap2 prints for an empty element, is removed. An empty element therefore becomes an
	 * empty string rather than null.
	 */
	public static ViewRecipeDto parse(SoapObject so)
	{
		ViewRecipeDto dto = new ViewRecipeDto();
		if (so.hasProperty("MedicineCode"))
			dto.setMedicineCode(so.getProperty("MedicineCode").toString().replace("anyType{}", ""));
		if (so.hasProperty("PatientSerialNo"))
			dto.setPatientSerialNo(so.getProperty("PatientSerialNo").toString().replace("anyType{}", ""));	
		if (so.hasProperty("Usage"))
			dto.setUsage(so.getProperty("Usage").toString().replace("anyType{}", ""));
		if (so.hasProperty("PatientId"))
			dto.setPatientId(so.getProperty("PatientId").toString().replace("anyType{}", ""));
		if (so.hasProperty("MedicineIngredient"))
			dto.setMedicineIngredient(so.getProperty("MedicineIngredient").toString().replace("anyType{}", ""));
		if (so.hasProperty("MedicinePrice")) {
			String Price = so.getProperty("MedicinePrice").toString();
			if (Price != null && !Price.replace("anyType{}", "").equals(""))
			// An empty value, or "anyType{}" reduced to "", is skipped and leaves the price at 0.
			// Any other value is parsed directly, and a non-numeric one makes Float.parseFloat
			// throw NumberFormatException, which escapes parse.
			dto.setMedicinePrice(Float.parseFloat(so.getProperty("MedicinePrice").toString().replace("anyType{}", "")));
		}
		if (so.hasProperty("PharmacologyType"))
			dto.setPharmacologyType(so.getProperty("PharmacologyType").toString().replace("anyType{}", ""));
		if (so.hasProperty("TakingFrequency"))
			dto.setTakingFrequency(so.getProperty("TakingFrequency").toString().replace("anyType{}", ""));
		if (so.hasProperty("Barcode"))
			dto.setBarcode(so.getProperty("Barcode").toString().replace("anyType{}", ""));
		if (so.hasProperty("CharacteType"))
			dto.setCharacteType(so.getProperty("CharacteType").toString().replace("anyType{}", ""));
		// A new formatter is built on every call, so no formatter state is shared between calls.
		if (so.hasProperty("PlaceOrderDate"))
		{
			SimpleDateFormat sdf =new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    		// Text without an offset is read as UTC+8 wall-clock time. Changing this zone shifts
    		// every parsed instant by the difference.
    		sdf.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
    		ParsePosition pos = new ParsePosition(0);
    		// The T separator of an xsd dateTime is swapped for a space to fit the pattern. The
    		// ParsePosition overload returns null instead of throwing on a mismatch. It stops
    		// after the seconds, so trailing fractional seconds or an offset are ignored. This
    		// value is not stripped of anyType{}, so an empty element fails to match and sets the
    		// date to null.
    		Date date = sdf.parse(so.getProperty("PlaceOrderDate").toString().replace("T", " "), pos);
			dto.setPlaceOrderDate(date);
		}
		if (so.hasProperty("ManufacturerCode"))
			dto.setManufacturerCode(so.getProperty("ManufacturerCode").toString().replace("anyType{}", ""));
		if (so.hasProperty("Manufacturer"))
			dto.setManufacturer(so.getProperty("Manufacturer").toString().replace("anyType{}", ""));
		if (so.hasProperty("MedicineDose"))
			dto.setMedicineDose(so.getProperty("MedicineDose").toString().replace("anyType{}", ""));
		if (so.hasProperty("DoseUnit"))
			dto.setDoseUnit(so.getProperty("DoseUnit").toString().replace("anyType{}", ""));
		if (so.hasProperty("Memo"))
			dto.setMemo(so.getProperty("Memo").toString().replace("anyType{}", ""));
		if (so.hasProperty("RecipeId"))
			dto.setRecipeId(so.getProperty("RecipeId").toString().replace("anyType{}", ""));
		if (so.hasProperty("MedicineName"))
			dto.setMedicineName(so.getProperty("MedicineName").toString().replace("anyType{}", ""));
		
		return dto;
	}
	
	/**
	 * Children are parsed in response order, and a container with no children yields an empty
	 * list. Every child is cast to SoapObject, so a primitive child throws ClassCastException and
	 * no list is returned.
	 */
	public static List<ViewRecipeDto> parseList(SoapObject so)
	{
		int count = so.getPropertyCount();
		List<ViewRecipeDto> list = new ArrayList<ViewRecipeDto>();
		for (int index = 0; index < count; index++)
		{
			SoapObject _so = (SoapObject)so.getProperty(index);
			list.add(parse(_so));
		}
		
		return list;
	}

	/**
	 * The base class reads its keys first. Each key found here then overwrites only its own field,
	 * and an absent key leaves the current value untouched. Calling this on an already filled
	 * object therefore merges the JSON into it rather than resetting it.
	 */
	@Override
	public void getJsonValue(JSONObject obj) throws JSONException {
		super.getJsonValue(obj);
		// getString returns text for any JSON value type, so a numeric code such as 1024 arrives
		// here as "1024".
		if (obj.has("MedicineCode"))
			setMedicineCode(obj.getString("MedicineCode").toString().replace("anyType{}", ""));
		if (obj.has("PatientSerialNo"))
			setPatientSerialNo(obj.getString("PatientSerialNo").toString().replace("anyType{}", ""));
		if (obj.has("Usage"))
			setUsage(obj.getString("Usage").toString().replace("anyType{}", ""));
		if (obj.has("PatientId"))
			setPatientId(obj.getString("PatientId").toString().replace("anyType{}", ""));
		if (obj.has("MedicineIngredient"))
			setMedicineIngredient(obj.getString("MedicineIngredient").toString().replace("anyType{}", ""));
		if (obj.has("MedicinePrice")) {
			String Price = obj.getString("MedicinePrice").toString();
			if (Price != null && !Price.replace("anyType{}", "").equals(""))
			// getString converts a numeric JSON price to text before parsing. An empty string is
			// skipped; a non-numeric string throws NumberFormatException out of this method.
			setMedicinePrice(Float.parseFloat(obj.getString("MedicinePrice").toString().replace("anyType{}", "")));
		}
		if (obj.has("PharmacologyType"))
			setPharmacologyType(obj.getString("PharmacologyType").toString().replace("anyType{}", ""));
		if (obj.has("TakingFrequency"))
			setTakingFrequency(obj.getString("TakingFrequency").toString().replace("anyType{}", ""));
		if (obj.has("Barcode"))
			setBarcode(obj.getString("Barcode").toString().replace("anyType{}", ""));
		if (obj.has("CharacteType"))
			setCharacteType(obj.getString("CharacteType").toString().replace("anyType{}", ""));
		// Same conversion as the SOAP parser: the T becomes a space, the text is read as UTC+8,
		// and unmatched text sets the date to null rather than throwing.
		if (obj.has("PlaceOrderDate"))
		{
			SimpleDateFormat sdf =new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    		sdf.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
    		ParsePosition pos = new ParsePosition(0);
    		Date date = sdf.parse(obj.getString("PlaceOrderDate").toString().replace("T", " "), pos);
			setPlaceOrderDate(date);
		}
		if (obj.has("ManufacturerCode"))
			setManufacturerCode(obj.getString("ManufacturerCode").toString().replace("anyType{}", ""));
		if (obj.has("Manufacturer"))
			setManufacturer(obj.getString("Manufacturer").toString().replace("anyType{}", ""));
		if (obj.has("MedicineDose"))
			setMedicineDose(obj.getString("MedicineDose").toString().replace("anyType{}", ""));
		if (obj.has("DoseUnit"))
			setDoseUnit(obj.getString("DoseUnit").toString().replace("anyType{}", ""));
		if (obj.has("Memo"))
			setMemo(obj.getString("Memo").toString().replace("anyType{}", ""));
		if (obj.has("RecipeId"))
			setRecipeId(obj.getString("RecipeId").toString().replace("anyType{}", ""));
		if (obj.has("MedicineName"))
			setMedicineName(obj.getString("MedicineName").toString().replace("anyType{}", ""));
	}

	/**
	 * Passes the JSON text and this class to the inherited generic parse overload.
	 */
	public static ViewRecipeDto parse(String json) {
		return parse(json, ViewRecipeDto.class);
	}
	
	/**
	 * Passes the JSON text and this class to the inherited generic list overload.
	 */
	public static List<ViewRecipeDto> parseList(String json) {
		return parseList(json, ViewRecipeDto.class);
	}

}
