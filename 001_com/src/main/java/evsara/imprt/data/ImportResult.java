package evsara.imprt.data;

/**
 * The outcome of an import: the id of the server-side result set that holds the imported assets,
 * and how many there are.
 */
public class ImportResult
{
	private final int resultId;
	private final int assetCount;

	public ImportResult(int resultId, int assetCount)
	{
		this.resultId = resultId;
		this.assetCount = assetCount;
	}

	public int getResultId()
	{
		return resultId;
	}

	public int getAssetCount()
	{
		return assetCount;
	}
}
