/*
 * Mutable result record that BarcodeSimple.Parse fills. It holds the input as scanned, the barcode
 * left after any scanner prefix is removed, the decoded scanner SN, and the fields pulled out by
 * GS1, HIBC or EAN/UPC handling. Apart from getBarTypeName, each property is a plain getter/setter
 * pair with no checks. ErrNo 0 means success, a negative code names the step that failed, and
 * ErrMsg holds its text.
 */
package com.fensaro;

public class BarcodeObject
{
	//去掉加密前缀后的真实条码
	private String Barcode;
	//原始解析条码
	private String BarcodeSrc;

	/**
	 * This is the text that gets parsed: the prefix is stripped, 0x1D characters become commas,
	 * and a 12-digit H code gains a leading '0'. BarcodeSrc keeps the untouched input.
	 */
	public final String getBarcode() {
		return Barcode;
	}
	public final void setBarcode(String value) {
		Barcode = value;
	}
	public final String getBarcodeSrc() {
		return BarcodeSrc;
	}
	public final void setBarcodeSrc(String value) {
		BarcodeSrc = value;
	}
	/**
	 * Starts as null, because forValue(0) finds no constant; the codes run from 1 to 4.
	 */
	private BarcodeType barcodeType = BarcodeType.forValue(0);
	public final BarcodeType getBarcodeType() {
		return this.barcodeType;
	}
	public final void setBarcodeType(BarcodeType value) {
		this.barcodeType = value;
	}
	//主码
	private String MainCode;
	/**
	 * For GS1 labels the AI is kept as a prefix, for example "01" followed by the GTIN.
	 * DoGTINParse clears it to empty when the GTIN is too short.
	 */
	public final String getMainCode() {
		return MainCode;
	}
	public final void setMainCode(String value) {
		MainCode = value;
	}
	//Concatenated时的后缀
	private String SubCode;
	/**
	 * For GS1 labels this is the barcode with the MainCode text removed; for a Secondary label it
	 * holds the whole barcode.
	 */
	public final String getSubCode() {
		return SubCode;
	}
	public final void setSubCode(String value) {
		SubCode = value;
	}
	//扫描枪Sn
	private String ScanerSN;
	public final String getScanerSN() {
		return ScanerSN;
	}
	public final void setScanerSN(String value) {
		ScanerSN = value;
	}
	/**
	 * 条码类型 
	 * R:GS1-128 (UCC/EAN-128) 
	 * ED:QrCode
	 * EQ:QrCode 
	 * Q:Code 128 
	 * A:Code 39 
	 * E:EAN-13
	 * H:UPC-A 
	 * B:EAN-8
	 * N:Interleaved 2 of 5 P:Code 93 K:UPC-E 
	 */
	private String BarType;
	public final String getBarType() {
		return BarType;
	}
	public final void setBarType(String value) {
		BarType = value;
	}
	
	/**
	 * Uses an exact, case-sensitive match; ED and EQ both give QrCode. Any other value, including
	 * empty, gives the unknown-type text. BarType must be non-null, or equals throws.
	 */
	public final String getBarTypeName() {
        if (getBarType().equals("R")) return "GS1-128 (UCC/EAN-128)";
        else
        if (getBarType().equals("ED")) return "QrCode";
        else
        if (getBarType().equals("EQ")) return "QrCode";
        else
            if (getBarType().equals("Q")) return "Code 128";
        else
        if (getBarType().equals("A")) return "Code 39";
        else
        if (getBarType().equals("E")) return "EAN-13";
        else
        if (getBarType().equals("H")) return "UPC-A";
        else
        if (getBarType().equals("B")) return "EAN-8";
        else
        if (getBarType().equals("N")) return "Interleaved25";
        else
        if (getBarType().equals("P")) return "Code 93";
        else
        if (getBarType().equals("K")) return "UPC-E";
        else
            return "未知类型";
	}
	//生产厂家	厂商号码	Labeler ID
	private String Manufacturer;
	public final String getManufacturer() {
		return Manufacturer;
	}
	public final void setManufacturer(String value) {
		Manufacturer = value;
	}
	//商品	商品号码	Product Number
	private String Merchandise;
	public final String getMerchandise() {
		return Merchandise;
	}
	public final void setMerchandise(String value) {
		Merchandise = value;
	}
	//产国
	private String Country;
	public final String getCountry() {
		return Country;
	}
	public final void setCountry(String value) {
		Country = value;
	}
	//包装
	private String Package;
	/**
	 * The indicator digit, taken as the first GTIN character after the AI.
	 */
	public final String getPackage() {
		return Package;
	}
	public final void setPackage(String value) {
		Package = value;
	}
	//包装数量
	private String PackageAmount;
	public final String getPackageAmount() {
		return PackageAmount;
	}
	public final void setPackageAmount(String value) {
		PackageAmount = value;
	}	//计量单位
	private String Unit;
	public final String getUnit() {
		return Unit;
	}
	public final void setUnit(String value) {
		Unit = value;
	}
	//生产日期
	private String MakeDate;
	public final String getMakeDate() {
		return MakeDate;
	}
	public final void setMakeDate(String value) {
		MakeDate = value;
	}
	//有效期
	private String ExpirationDate;
	/**
	 * Stored as yyyy-MM-dd for GS1 AI 15/17 and as yyyy-MM-dd HH:00:00 for HIBC. It is empty when
	 * the HIBC date formats to year 0001 or 1970.
	 */
	public final String getExpirationDate() {
		return ExpirationDate;
	}
	public final void setExpirationDate(String value) {
		ExpirationDate = value;
	}	//批号	Lot or Batch
	private String Lot;
	public final String getLot() {
		return Lot;
	}
	public final void setLot(String value) {
		Lot = value;
	}
	//系列号	Serial
	private String SN;
	public final String getSN() {
		return SN;
	}
	public final void setSN(String value) {
		SN = value;
	}
	//符号控制方法特性（条码原码之前的加密前缀）
	private String BarcodeControlSymbol;
	/**
	 * The whole tagged prefix in front of the original barcode: cipher, comma, type and comma.
	 */
	public final String getBarcodeControlSymbol() {
		return BarcodeControlSymbol;
	}
	public final void setBarcodeControlSymbol(String value) {
		BarcodeControlSymbol = value;
	}
	//校验位
	private String CheckChar;
	/**
	 * The last digit for EAN/UPC codes, or the HIBC check character.
	 */
	public final String getCheckChar() {
		return CheckChar;
	}
	public final void setCheckChar(String value) {
		CheckChar = value;
	}
	//错误消息编号
	private int ErrNo;
	public final int getErrNo() {
		return ErrNo;
	}
	public final void setErrNo(int value) {
		ErrNo = value;
	}
	//错误消息
	private String ErrMsg;
	public final String getErrMsg() {
		return ErrMsg;
	}
	public final void setErrMsg(String value) {
		ErrMsg = value;
	}
	//尝试次数
	private int RetryTimes;
	/**
	 * Counts the symbology attempts that failed before a result was kept.
	 */
	public final int getRetryTimes() {
		return RetryTimes;
	}
	public final void setRetryTimes(int value) {
		RetryTimes = value;
	}
}
