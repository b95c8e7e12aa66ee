/*
 * Shows the quiz result that QuizActivity holds, adds it to the player's records in Firebase
 * Realtime Database, and lets the player share a screenshot or a link. onActivityCreated calls its
 * setup steps in a fixed order. initData must run before storeResult, which uses mDatabase and
 * progressDialog, and showResult must run before it too, since storage reads binding.result.
 * Storage is a chain: a PlayedGames entry is written, then the Home record is read, this result is
 * added to it, and it is written back, with the progress dialog up for the whole chain. Four
 * AdViews follow the fragment's resume, pause and view-destroy callbacks.
 */
package com.garrevia.easy.quiz.quiz

import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.garrevia.easy.quiz.R
import com.garrevia.easy.quiz.activities.QuizActivity
import com.garrevia.easy.quiz.databinding.FragmentResultBinding
import com.garrevia.easy.quiz.fragments.BaseFragment
import com.garrevia.easy.quiz.model.Home
import com.garrevia.easy.quiz.model.PlayedGames
import com.garrevia.easy.quiz.util.Settings
import java.io.File
import java.io.FileOutputStream
import java.util.Date

class ResultFragment : BaseFragment(), View.OnClickListener {

    lateinit var binding: FragmentResultBinding
    private lateinit var mDatabase: DatabaseReference
    private lateinit var home: Home
    /**
     * Non-cancelable, so the player waits while the chain runs; getScoreCard and updateScoreCard
     * dismiss it on each of their ending paths.
     */
    private lateinit var progressDialog: ProgressDialog

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_result,container,false);

        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // requireView works here because onCreateView has already returned the inflated root.
        loadAd()
        initData()
        showResult()
        storeResult()
        setListener()
    }

    private fun setListener() {
        binding.ivShare.setOnClickListener{
            // share writes a JPEG to external storage, so the write permission is needed first;
            // without it the request goes out with code 100 and the answer arrives in
            // onRequestPermissionsResult.
            if(ContextCompat.checkSelfPermission(context!!,android.Manifest.permission.WRITE_EXTERNAL_STORAGE)==PackageManager.PERMISSION_GRANTED){
                share()
            }else
            {
                requestPermissions(arrayOf(android.Manifest.permission.WRITE_EXTERNAL_STORAGE),100)
            }
        }

        binding.ivExit.setOnClickListener{
            activity!!.finish()
        }
    }

    /**
     * Sends the plain-text share link with ACTION_SEND, but only if some activity can resolve the
     * intent; otherwise nothing happens.
     */
    override fun onClick(v: View?) {
        val sendIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, getString(R.string.share_link))
            type = "text/plain"
        }

        if (sendIntent.resolveActivity(activity!!.packageManager) != null) {
            startActivity(sendIntent)
        }


    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Only the first grant result is read, which is the single permission asked for in
        // setListener; a denial or an empty result from a cancelled request shows an explanatory
        // alert instead of sharing.
        if (grantResults.isNotEmpty() && grantResults[0]==PackageManager.PERMISSION_GRANTED){
            share()
        }else{
            val builder = AlertDialog.Builder(context)
            builder.setTitle(getString(R.string.alert))
            builder.setMessage(getString(R.string.msg_share))
            builder.setPositiveButton(getString(R.string.ok)){
                dialog,which->
                dialog.dismiss()
            }

            builder.create().show()
        }
    }

    private fun initData() {
        mDatabase = FirebaseDatabase.getInstance().reference
        progressDialog= ProgressDialog(context)
        progressDialog.setCancelable(false)
        progressDialog.setMessage(getString(R.string.msg_update))
    }

    private fun showResult() {
        // The host must be QuizActivity, since the cast throws otherwise.
        val result = (activity as QuizActivity).getResult()
        binding.result = result

        val msg = "Congratulations, You just finished Quiz, You answered " + result.correctAns + " question correctly and won " + result.getShowWinAMount() + "."
        binding.tvMsg.text=msg
    }

    private fun storeResult() {
        val playedGames=PlayedGames()

        playedGames.played=1
        // binding.result is set in showResult, so this throws if storeResult runs before it.
        playedGames.points=binding.result!!.amountWon.toLong()
        progressDialog.show()
        // The entry sits under PlayedQuiz, then the signed-in user's phone number, then the date
        // from Settings; setValue replaces whatever that key already held. The completion listener
        // fires on failure as well as success, so the Home update is attempted either way. The !!
        // calls throw if there is no signed-in user or the user has no phone number.
        mDatabase.child("PlayedQuiz").child(FirebaseAuth.getInstance().currentUser!!.phoneNumber!!).child(Settings(context).getDate()).setValue(playedGames).addOnCompleteListener {
            getScoreCard()
        }
    }

    private fun getScoreCard() {
        mDatabase.child("Home").child(FirebaseAuth.getInstance().currentUser!!.phoneNumber!!).addListenerForSingleValueEvent(object:ValueEventListener{
            override fun onDataChange(snapshot: DataSnapshot) {
                // When there is no Home node, no record is created; the dialog is simply closed.
                if(snapshot.getValue(Home::class.java)!=null){
                    home = snapshot.getValue(Home::class.java)!!
                    updateScoreCard(home)
                }else{
                    progressDialog.dismiss()
                }
            }

            override fun onCancelled(error: DatabaseError) {
                progressDialog.dismiss()
            }

        })
    }

    /**
     * Read-modify-write on the fetched record. For example, earnings 500, correctAnswer 12 and
     * gamePlayed 3, plus a result that won 200 with 4 correct, are written back as 700, 16 and 4.
     */
    private fun updateScoreCard(home: Home) {
        home.earnings=home.earnings+binding.result!!.amountWon
        home.correctAnswer=home.correctAnswer+binding.result!!.correctAns
        home.gamePlayed=home.gamePlayed+1

        mDatabase.child("Home").child(FirebaseAuth.getInstance().currentUser!!.phoneNumber!!).setValue(home).addOnCompleteListener {
            progressDialog.dismiss()
        }
    }

    private fun loadAd() {
        // Each AdView gets its own freshly built AdRequest.
        requireView().findViewById<AdView>(R.id.ad_view_1).loadAd(AdRequest.Builder().build())
        requireView().findViewById<AdView>(R.id.ad_view_2).loadAd(AdRequest.Builder().build())
        requireView().findViewById<AdView>(R.id.ad_view_3).loadAd(AdRequest.Builder().build())
        requireView().findViewById<AdView>(R.id.ad_view_4).loadAd(AdRequest.Builder().build())
    }

    override fun onResume() {
        super.onResume()
        (activity as QuizActivity).findViewById<Toolbar>(R.id.toolbar).title = getString(R.string.result)
        requireView().findViewById<AdView>(R.id.ad_view_1)?.resume()
        requireView().findViewById<AdView>(R.id.ad_view_2)?.resume()
        requireView().findViewById<AdView>(R.id.ad_view_3)?.resume()
        requireView().findViewById<AdView>(R.id.ad_view_4)?.resume()
    }

    // The view still exists here; by onDestroy it is gone.
    override fun onDestroyView() {
        super.onDestroyView()
        view?.findViewById<AdView>(R.id.ad_view_1)?.destroy()
        view?.findViewById<AdView>(R.id.ad_view_2)?.destroy()
        view?.findViewById<AdView>(R.id.ad_view_3)?.destroy()
        view?.findViewById<AdView>(R.id.ad_view_4)?.destroy()
    }

    override fun onPause() {
        super.onPause()
        // Mirrors onResume so that the ads stop refreshing while the fragment is not visible.
        requireView().findViewById<AdView>(R.id.ad_view_1)?.pause()
        requireView().findViewById<AdView>(R.id.ad_view_2)?.pause()
        requireView().findViewById<AdView>(R.id.ad_view_3)?.pause()
        requireView().findViewById<AdView>(R.id.ad_view_4)?.pause()
    }

    // Saves a screenshot of the whole window and shares it together with the app link
    private fun share() {
        val date= Date()

        // The file name comes from the current time, so captures made in different seconds land in
        // different files.
        val name = DateFormat.format("yyyy-MM-dd_hh:mm:ss",date)
        try {
            val mPath= Environment.getExternalStorageDirectory().toString() + "/" + name + ".jpg"
            val view=activity!!.window.decorView.rootView
            // The drawing cache is switched on only long enough to copy it. Because createBitmap
            // makes an independent bitmap, the copy stays valid after the cache is disabled.
            view.isDrawingCacheEnabled=true
            val bitmap = Bitmap.createBitmap(view.drawingCache)
            view.isDrawingCacheEnabled=false
            val imageFile= File(mPath)
            val outputStream=FileOutputStream(imageFile)
            val quality =100
            // use closes the stream on the error path too.
            outputStream.use {
                bitmap.compress(Bitmap.CompressFormat.JPEG,quality,outputStream)
                outputStream.flush()
            }
            // ACTION_SEND_MULTIPLE with a one-element EXTRA_STREAM list carries the image
            // alongside the text extra.
            val intent=Intent(Intent.ACTION_SEND_MULTIPLE)
            intent.setType("image/jpeg")
            val uris = ArrayList<Uri>()
            uris.add(Uri.fromFile(imageFile))
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM,uris)
            intent.putExtra(Intent.EXTRA_TITLE,"Result")

            // The share text is the share_link_2 string with the app's package name appended.
            intent.putExtra(Intent.EXTRA_TEXT,getString(R.string.share_link_2)+activity!!.packageName)
            val packageManager=context!!.packageManager

            if (intent.resolveActivity(packageManager) != null){
                startActivity(Intent.createChooser(intent,"Result"))
            }
        }catch (e: Throwable){
            // Any Throwable, such as an I/O error or a null drawing cache, ends the share. The
            // player sees a toast with the message, and the stack trace is printed.
            Toast.makeText(context, "Result not shared: " + e.localizedMessage, Toast.LENGTH_LONG).show()
            // The member form: this toolchain cannot reach the stdlib's Throwable extension.
            (e as java.lang.Throwable).printStackTrace()
        }
    }
}
