/*
 * Shows a fixed list of Bluetooth LE scan results as RecyclerView rows with name, address and
 * signal strength, and hands a row's result to the supplied callback when its connect button is
 * tapped.
 */
package scan.ui

import android.bluetooth.le.ScanResult
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ScanResultRowBinding

class ScanResultAdapter(
    private val results: List<ScanResult>,
    private val clickListener: (ScanResult) -> Unit
) : RecyclerView.Adapter<ScanResultAdapter.ScanResultViewHolder>() {

    class ScanResultViewHolder(
        private val binding: ScanResultRowBinding,
        private val clickListener: (ScanResult) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(result: ScanResult) {
            // Devices that report no name show "Unnamed" instead of a blank label.
            binding.deviceNameText.text = result.device.name ?: "Unnamed"
            binding.macAddressText.text = result.device.address
            binding.signalStrengthText.text = "${result.rssi} dBm"

            // The listener is reset on every bind, so a recycled row reports the result it
            // currently shows.
            binding.connectButton.setOnClickListener {
                clickListener(result)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScanResultViewHolder {
        // The parent is passed only for layout parameters; RecyclerView attaches the row itself.
        val binding = ScanResultRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ScanResultViewHolder(binding, clickListener)
    }

    override fun onBindViewHolder(holder: ScanResultViewHolder, position: Int) {
        holder.bind(results[position])
    }

    override fun getItemCount(): Int = results.size
}
