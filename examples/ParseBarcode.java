/*
 * Parses each command-line argument with BarcodeSimple.Parse, which hands back a BarcodeObject
 * through a RefObject holder. It then prints the boolean result and every field of that object.
 * Fields are printed even when the result is false, so the error number and message show why a
 * scan was rejected.
 */
import com.fensaro.BarcodeObject;
import com.fensaro.BarcodeSimple;
import com.fensaro.RefObject;

//解析命令行给出的每个条码并打印解析结果
public class ParseBarcode
{
    public static void main(String[] args)
    {
        for (String scan : args)
        {
            // The holder starts empty, and Parse writes the parsed object into argvalue.
            RefObject<BarcodeObject> ref = new RefObject<BarcodeObject>(null);
            boolean result = BarcodeSimple.Parse(scan, ref);
            // The tests read ErrNo from this object after a false result too, so it is read here
            // whether or not parsing succeeded.
            BarcodeObject bar = ref.argvalue;
            System.out.println(scan + " -> " + result);
            System.out.println("  BarcodeType: " + bar.getBarcodeType());
            //解密失败时没有条码类型
            if (bar.getBarType() != null)
                System.out.println("  BarType: " + bar.getBarType() + " (" + bar.getBarTypeName() + ")");
            System.out.println("  MainCode: " + bar.getMainCode());
            System.out.println("  SubCode: " + bar.getSubCode());
            System.out.println("  Package: " + bar.getPackage());
            System.out.println("  Country: " + bar.getCountry());
            System.out.println("  Manufacturer: " + bar.getManufacturer());
            System.out.println("  Merchandise: " + bar.getMerchandise());
            System.out.println("  MakeDate: " + bar.getMakeDate());
            System.out.println("  ExpirationDate: " + bar.getExpirationDate());
            System.out.println("  Lot: " + bar.getLot());
            System.out.println("  SN: " + bar.getSN());
            System.out.println("  PackageAmount: " + bar.getPackageAmount());
            System.out.println("  Unit: " + bar.getUnit());
            System.out.println("  CheckChar: " + bar.getCheckChar());
            System.out.println("  ScanerSN: " + bar.getScanerSN());
            System.out.println("  BarcodeControlSymbol: " + bar.getBarcodeControlSymbol());
            // The tests expect negative values here for failed scans, such as -101 or -105.
            System.out.println("  ErrNo: " + bar.getErrNo());
            System.out.println("  ErrMsg: " + bar.getErrMsg());
        }
    }
}
